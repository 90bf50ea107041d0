/*
 * Static helpers that describe the device: a key derived from a hardware identifier, the user
 * agent string, the device id and a manufacturer-model name. Identifiers come from DeviceId, and
 * getDeviceKey also needs the app's SecureStrings service.
 */
package com.sina.weibo.watch.foundation.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sina.deviceidjnisdk.DeviceId;
import com.sina.weibo.watch.foundation.codec.SecureStrings;
import com.sina.weibo.watch.foundation.context.AppContext;

public final class DeviceInfo {

    /**
     * Tries the IMEI, then the Wi-Fi MAC, then a fixed fallback, so the SecureStrings lookup
     * always runs. A null or empty result is returned as an empty string, never as null.
     */
    public static String getDeviceKey(AppContext context){
        String key = "";
        String imei = getImei(context.getAppContext());
        if(TextUtils.isEmpty(imei)){
            imei = DeviceId.getWifiMac(context.getAppContext());
        }

        if(TextUtils.isEmpty(imei)){
            imei = "000000000000000";
        }

        if(!TextUtils.isEmpty(imei)){
            key = context.getAppConfig().getService(SecureStrings.class).getIValue(imei);
        }

        if(TextUtils.isEmpty(key)){
            key = "";
        }

        return key;
    }

    public static String getImei(Context context) {
        return DeviceId.getImei(context);
    }

    /**
     * 获取UserAgent
     */
    public static String getUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER).append("-");
        sb.append(Build.MODEL).append("__");
        sb.append("weibo_watch").append("__");
        String versionName;
        try {
            // Runs of whitespace become underscores, so a version name "2.1 beta" becomes
            // "2.1_beta". A missing package or a null version name falls into the catch and
            // becomes "unknown".
            versionName = getVersionName(context).replaceAll("\\s+", "_");
        } catch (Exception e) {
            versionName = "unknown";
        }
        sb.append(versionName).append("__");
        sb.append("android").append("__");
        sb.append("android").append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    private static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    public static String getDeviceId(Context context) {
        return DeviceId.getDeviceId(context);
    }

    /**
     * Uses the same manufacturer-model prefix that getUserAgent starts with.
     */
    public static String getDeviceName(){
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MANUFACTURER).append("-");
        sb.append(Build.MODEL);
        Log.i("DeviceInfo","getDeviceName: "+sb.toString());
        return sb.toString();
    }
}
