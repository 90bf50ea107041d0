/*
 * Background task that runs AccountManager.visitorLogin for AccountModel.startVisitorLogin. It
 * fetches the manager from the AppCore singleton, catches and logs any Throwable, including an
 * IOException from the request, and returns nothing. Success is therefore visible only through
 * AccountManager's state.
 */
package com.sina.weibo.watch.foundation.account.task;

import android.util.Log;

import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.task.BackgroundTask;

public class VisitorLoginTask extends BackgroundTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        Log.e("VisitorLoginTask", "VisitorLoginTask.doInBackground()");
        try {
            AccountManager accountManager = AppCore.getInstance().getService(AccountManager.class);
            accountManager.visitorLogin();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("VisitorLoginTask", "VisitorLoginTask.doInBackground: error:" + e.getMessage());
        }
        return null;
    }
}
