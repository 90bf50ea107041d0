/*
 * Background task that writes one user into the "account" Room database and reports a Boolean
 * through a TaskCallback. The user arrives as the task's params, set by AccountModel.saveUser.
 * doInBackground passes them to saveUserToDb, and onPostExecute forwards the result to
 * deliverResult. If the context has been collected or the first user is null, the task yields
 * false without touching the database.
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
 * 保存用户信息
 */
public class SaveUserTask extends BackgroundTask {

    private WeakReference<AppContext> appContextRef;

    private TaskCallback<Boolean> resultCallback;

    @Override
    protected Object doInBackground(Object[] params) {
        return saveUserToDb((User[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Boolean) result);
    }

    public SaveUserTask(AppContext context, TaskCallback<Boolean> resultCallback) {
        appContextRef = new WeakReference<>(context);
        this.resultCallback = resultCallback;
    }


    public Boolean saveUserToDb(User... users) {
        AppContext context = appContextRef.get();
        if (context == null) {
            return false;
        }
        // params must hold at least one element, and only users[0] is written; any further users
        // are ignored.
        User user = users[0];
        if (user == null) {
            return false;
        }
        context.getAppConfig()
                .getService(DatabaseManager.class)
                .getDatabase(AccountDatabase.class, "account", false, new Migration[0])
                .getAccountDao()
                .saveUser(user);
        // true only means the DAO call returned; an exception from saveUser propagates out of
        // doInBackground instead of producing false.
        return true;
    }

    protected void deliverResult(Boolean success) {
        resultCallback.onSuccess(success);
    }
}
