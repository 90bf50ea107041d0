/*
 * Logs in in the background: it sends a phone number and SMS code to the account login endpoint
 * and returns the response parsed as a User, or null. The net manager comes from the delegate's
 * app config. Any failure is stored in the inherited error field and logged instead of being
 * thrown, so callers can tell a failed request from a missing context by checking error.
 */
package com.sina.weibo.watch.account.task;

import android.util.Log;

import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.device.DeviceInfo;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.NetRequest;
import com.sina.weibo.watch.foundation.user.User;

public class LoginTask extends CallbackTask<String, Void, Object> {

    public LoginTask(ContextDelegate contextDelegate, TaskCallback callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected Object doInBackground(String... strings) {
        return login(strings);
    }

    protected User login(String... strings) {
        ContextDelegate context = contextRef.get();
        if (context == null) {
            return null;
        }
        // Arguments are the phone, then the SMS code; fewer than two throws here, outside the try,
        // so that exception is not caught.
        String phone = strings[0];
        String smsCode = strings[1];
        User user = null;
        try {
            DefaultNetManager netManager = context.getAppConfig().getService(DefaultNetManager.class);
            // The phone is sent twice, as phone and as number; the device id and IMEI are read
            // from the app context on every call.
            NetRequest loginRequest = new NetRequest.Builder(context)
                    .setHostCode(1007)
                    .url("/2/account/login")
                    .param("phone", phone)
                    .param("smsCode", smsCode)
                    .param("cfrom", "")
                    .param("number", phone)
                    .param("s", "")
                    .param("device_id", DeviceInfo.getDeviceId(context.getAppContext()))
                    .param("imei", DeviceInfo.getImei(context.getAppContext()))
                    .postParam("getcookie", 1)
                    .postParam("getuser", 1)
                    .postParam("getoauth", 1)
                    .postParam("device_name", DeviceInfo.getDeviceName())
                    .postParam("entity_type", 3)
                    .build();
            user = netManager.getAs(loginRequest, User.class);
        } catch (Throwable t) {
            // Catching Throwable means even errors end here, and user stays null.
            error = t;
            Log.e("LoginTask", "doInBackground: t = " + t.getMessage());
        }

        return user;
    }
}
