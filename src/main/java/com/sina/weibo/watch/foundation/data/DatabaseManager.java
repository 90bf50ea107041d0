/*
 * Creates Room databases on first request and caches them by name for reuse. The user-facing
 * overloads append the user's uid to the base name, so each user gets a separate database file,
 * and they then delegate to the synchronized lookup.
 */
package com.sina.weibo.watch.foundation.data;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.util.Log;

import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.user.User;

import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseManager {
    private AppContext environment;
    private ConcurrentHashMap<String, AppDatabase> databases = new ConcurrentHashMap<>();

    public DatabaseManager(AppContext environment) {
        this.environment = environment;
    }

    public <T extends AppDatabase> T getDatabase(Class<T> klass, String name, User user, Migration...migrations) {
        return getDatabase(klass, name, user, true, migrations);
    }

    public <T extends AppDatabase> T getDatabase(Class<T> klass, String name, User user, boolean valid, Migration...migrations) {
        String newName = buildDatabaseName(name, user);
        return getDatabase(klass, newName, valid, migrations);
    }

    /**
     * Synchronized so the check-then-put builds each database only once. The first call for a name
     * fixes its class and migrations. A later call with another klass for that name fails in the
     * unchecked cast at the caller.
     */
    public synchronized <T extends AppDatabase> T getDatabase(Class<T> klass, String newName, boolean valid, Migration...migrations) {
        if (!databases.containsKey(newName)) {
            AppDatabase specific = Room.databaseBuilder(environment.getAppContext(), klass, newName)
                    .addMigrations(migrations).build();
            databases.put(newName, specific);
        }
        @SuppressWarnings("unchecked")
        T specific = (T) databases.get(newName);
        return specific;
    }

    private String buildDatabaseName(String name, User user) {
        Log.d("DBManager", "createNewName: user = " + user);
        // For example, base name "feed" with uid "123" gives "feed_123". A null user throws here.
        return name + "_" + user.getUid();
    }
}
