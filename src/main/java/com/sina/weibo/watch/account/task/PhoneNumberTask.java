/*
 * Task whose background work returns a fixed eleven-digit phone number string; it ignores its
 * arguments, makes no request and never sets error.
 */
package com.sina.weibo.watch.account.task;

import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class PhoneNumberTask extends CallbackTask<Void, Void, Object> {

    public PhoneNumberTask(ContextDelegate contextDelegate, TaskCallback callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return getPhoneNumber(voids);
    }

    protected String getPhoneNumber(Void... voids) {
        return "13000000000";
    }
}
