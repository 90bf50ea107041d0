/*
 * Process-wide singleton that opens the feed database for the current account. It passes the
 * current user to DatabaseManager on every getDatabase call instead of caching a database.
 */
package com.sina.weibo.watch.feed.db;

import android.arch.persistence.room.migration.Migration;

import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.data.DatabaseManager;
import com.sina.weibo.watch.foundation.user.User;

public class FeedDatabaseProvider {

    /**
     * Holder idiom: the JVM builds INSTANCE lazily and thread-safely during class initialization
     * on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final FeedDatabaseProvider INSTANCE = new FeedDatabaseProvider();
    }

    public static  FeedDatabaseProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private FeedDatabaseProvider() {
    }

    public final FeedDatabase getDatabase() {
        User cUser = AppCore.getInstance().getService(AccountManager.class).getCurrentUser();
        return AppCore.getInstance().getService(DatabaseManager.class).getDatabase(FeedDatabase.class, "feed", cUser, new Migration[0]);
    }
}
