/*
 * Background task that reads the active user from the "account" Room database and hands it to a
 * TaskCallback. doInBackground casts its params and calls queryUser; onPostExecute passes the
 * result to deliverUser. The AppContext is held weakly, so if it has been collected the query is
 * skipped and null is delivered.
 */
package com.sina.weibo.watch.foundation.account.task;

import android.arch.persistence.room.migration.Migration;

import com.sina.weibo.watch.foundation.account.db.AccountDatabase;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.data.DatabaseManager;
import com.sina.weibo.watch.foundation.task.BackgroundTask;
import com.sina.weibo.watch.foundation.user.User;

import java.lang.ref.WeakReference;

/**
 * 加载用户信息
 */
public class LoadUserTask extends BackgroundTask {

    private WeakReference<AppContext> appContextRef;

    private TaskCallback<User> userCallback;

    @Override
    protected Object doInBackground(Object[] params) {
        return queryUser((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverUser((User) result);
    }

    public LoadUserTask(AppContext context, TaskCallback<User> userCallback) {
        appContextRef = new WeakReference<>(context);
        this.userCallback = userCallback;
    }

    protected User queryUser(Void... voids) {
        // The weak reference lets the task outlive the context without keeping it reachable.
        AppContext context = appContextRef.get();
        if (context == null) {
            return null;
        }
        return context.getAppConfig()
                .getService(DatabaseManager.class)
                .getDatabase(AccountDatabase.class, "account", false, new Migration[0])
                .getAccountDao()
                .getActiveUser();
    }

    protected void deliverUser(User user) {
        // Only onSuccess is called by this task, and a null user also arrives through it; onStart
        // and onError are never invoked here.
        userCallback.onSuccess(user);
    }
}
