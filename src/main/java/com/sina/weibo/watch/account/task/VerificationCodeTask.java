/*
 * Asks the account send-code endpoint to send a verification code to a phone number, and returns
 * the response parsed as an Account, or null. It follows the login task's steps: check the
 * context, build the request through NetRequest.Builder, and keep any failure in the inherited
 * error field with a log line.
 */
package com.sina.weibo.watch.account.task;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.account.model.Account;
import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.NetRequest;

public class VerificationCodeTask extends CallbackTask<String, Void, Object> {

    public VerificationCodeTask(ContextDelegate contextDelegate, TaskCallback callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected Object doInBackground(String... strings) {
        return requestVerificationCode(strings);
    }

    protected Account requestVerificationCode(String... strings) {
        ContextDelegate context = contextRef.get();
        if (context == null) {
            return null;
        }
        String phone = strings[0];
        // A null or empty phone returns null before any request and leaves error unset, as the
        // missing-context case does; passing no argument at all throws on the line above, outside
        // the try.
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        Account account = null;
        try {
            DefaultNetManager netManager = context.getAppConfig().getService(DefaultNetManager.class);
            NetRequest request = new NetRequest.Builder(context)
                    .setHostCode(1007)
                    .url("/2/account/login_sendcode")
                    .param("phone", phone)
                    .build();
            account = netManager.getAs(request, Account.class);
        } catch (Throwable t) {
            // The stored Throwable is the only sign of a failed request, since account stays null
            // just as in the early returns.
            error = t;
            Log.e("VerificationCodeTask", "doInBackground: t = " + t.getMessage());
        }

        return account;
    }
}
