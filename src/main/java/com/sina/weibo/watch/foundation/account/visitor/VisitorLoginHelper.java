/*
 * Builds the POST request for the guest login endpoint that AccountManager.visitorLogin sends.
 * Configuration comes from the AppConfig in ServiceRegistry slot 0, and device data comes from
 * DeviceInfo. It also adds a value derived by SecureStrings from the device id, plus the gsid of
 * the current user when there is one. Parameters that depend on optional data are added only when
 * that data is non-empty.
 */
package com.sina.weibo.watch.foundation.account.visitor;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.codec.SecureStrings;
import com.sina.weibo.watch.foundation.config.AppConfig;
import com.sina.weibo.watch.foundation.config.ServiceRegistry;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.network.NetRequest;
import com.sina.weibo.watch.foundation.network.RequestParams;
import com.sina.weibo.watch.foundation.user.User;
import com.sina.weibo.watch.foundation.device2.DeviceInfo;

/**
 * 构建访客登录请求
 */
public final class VisitorLoginHelper {
    public static RequestParams buildVisitorLoginRequest(AppContext context) {
        ServiceRegistry serviceRegistry = context.getAppConfig().getService(ServiceRegistry.class);
        SecureStrings secureStrings = context.getAppConfig().getService(SecureStrings.class);
        AccountManager accountManager = context.getAppConfig().getService(AccountManager.class);
        NetRequest.Builder builder = new NetRequest.Builder(context);
        // Slot 0 must already be registered; otherwise appConfig is null and getDeviceName throws.
        AppConfig appConfig = serviceRegistry.getService(0);
        builder.setHostCode(1007);
        builder.url("/2/guest/login");
        builder.postParam("device_name", appConfig.getDeviceName());
        String did = appConfig.getDid();
        if (!TextUtils.isEmpty(did)) {
            // Uses the first 32 characters of did; a non-empty did shorter than 32 characters
            // makes substring throw StringIndexOutOfBoundsException.
            String realDid = did.substring(0, 32);
            Log.d("VisitorLoginHelper", "VisitorLoginHelper.doInBackground: realDid = " + realDid);
            builder.postParam("ds", secureStrings.computeSecret(realDid));
        }
        builder.postParam("entity_type", (short) 3);
        //包名
        String packageName = appConfig.getPackageName();
        builder.postParam("key_hash", DeviceInfo.getSignatureMd5(context.getAppContext(), packageName));
        builder.postParam("mfp", DeviceInfo.getEncryptedDeviceInfo(context.getAppContext()));
        builder.postParam("packagename", "com.sina.weibo");
        // A missing manager, a null current user or an empty gsid each just leave out the sub
        // parameter, as on a first visitor login.
        if (accountManager != null) {
            User user = accountManager.getCurrentUser();
            if (user != null) {
                String gsid = user.getGsid();
                if (!TextUtils.isEmpty(gsid)) {
                    builder.postParam("sub", gsid);
                }
            }
        }
        return builder.build();
    }
}
