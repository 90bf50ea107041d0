/*
 * Key-value store of client configuration, kept in the "watch_app_config" SharedPreferences
 * through the PreferenceStore base class. initConfig writes fixed client values and device-derived
 * values into the store. It then reads back the stored app key and c entries and decrypts them
 * with SecureStrings into the appKey and cKey fields, so getAppKey and getCKey return null until
 * it has run. Most getters read a stored entry with a fixed default, while getNetworkType,
 * getPackageName and getLang compute their value on each call. ServiceRegistry holds it under id
 * 0, where AccountManager stores the aid and VisitorLoginHelper reads the device fields.
 */
package com.sina.weibo.watch.foundation.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sina.weibo.watch.foundation.codec.SecureStrings;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.data.PreferenceStore;
import com.sina.weibo.watch.foundation.device.DeviceInfo;
import com.sina.weibo.watch.foundation.prefs.SharedPreferencesProvider;
import com.sina.weibo.watch.foundation.device2.NetworkUtil;

/**
 * Watch 应用配置管理
 */
public final class AppConfig extends PreferenceStore implements Module {


    private static final String KEY_FROM = "from";

    private static final String KEY_WM = "wm";

    private static final String KEY_UA = "ua";

    private static final String KEY_DID = "did";

    private static final String KEY_IMEI = "imei";

    // c和appkey
    private static final String KEY_C = "c";
    private static final String KEY_APP_KEY = "appkey";

    private static final String KEY_APP_ID = "app_id";

    private static final String KEY_LIB_VERSION = "l_v";

    private static final String KEY_DEVICE_NAME = "device_name";

    /**
     * Decrypted values held only in memory; each initConfig call recomputes them, and they are
     * never written back to the store.
     */
    private String appKey;

    private String cKey;

    public AppConfig(AppContext environment) {
        super(environment);
    }

    @Override
    protected SharedPreferences getSharedPreferences() {
        // The base class uses this for storage; each call resolves SharedPreferencesProvider again
        // through the environment's AppCore.
        return environment.getAppConfig().getService(SharedPreferencesProvider.class).getPreferences("watch_app_config");
    }

    public void initConfig(Context context) {
        Log.d("Config", "AppConfig.initConfig()");
        // Every initConfig call rewrites these entries, so a value stored under the same keys
        // elsewhere is replaced on the next call.
        put(KEY_C, "117E88F5CECAF61C");
        put(KEY_APP_KEY, "843B990D99D0946D6D9A0BEE99D0F2CB");
        put(KEY_APP_ID, 1401);
        put(KEY_WM, defaultWm());
        put(KEY_FROM, defaultFrom());
        put(KEY_LIB_VERSION, defaultLibVersion());
        // Stored under the literal key "i", which is the entry getUniqueId reads.
        put("i", DeviceInfo.getDeviceKey(environment));
        put(KEY_UA, DeviceInfo.getUserAgent(context));
        // The device id is stored twice: under did, read by getDid and VisitorLoginHelper, and
        // under device_id, read by getDeviceId.
        put(KEY_DID, DeviceInfo.getDeviceId(context));
        put("device_id", DeviceInfo.getDeviceId(context));
        put(KEY_DEVICE_NAME, DeviceInfo.getDeviceName());
        put(KEY_IMEI, DeviceInfo.getImei(context));
        SecureStrings secureStrings = environment.getAppConfig().getService(SecureStrings.class);
        // The stored entry is read back rather than the literal, with the same literal as the
        // fallback when the entry is missing.
        appKey = secureStrings.decryptString(
                getString(KEY_APP_KEY, "843B990D99D0946D6D9A0BEE99D0F2CB"));
        cKey = secureStrings.decryptString(getString(KEY_C,"117E88F5CECAF61C"));
    }

    public String getCKey() {
        return cKey;
    }

    public String getUniqueId() {
        return getString("i", null);
    }

    public void setGdid(String gdid) {
        put("gdid", gdid);
    }

    public void setAid(String aid) {
        put("aid", aid);
    }

    /**
     * Null until setAid has been called, which AccountManager.setActiveUser does when a user
     * becomes active.
     */
    public String getAid() {
        return getString("aid", null);
    }

    public String getDid() {
        return getString(KEY_DID, null);
    }

    public String getFrom() {
        return getString(KEY_FROM, "1493195010");
    }

    public String getWm() {
        return getString(KEY_WM, "14047_90005");
    }

    public String getUa() {
        return getString(KEY_UA, null);
    }

    public String getImei() {
        return getString(KEY_IMEI, null);
    }

    public String getAppKey() {
        return appKey;
    }

    public int getAppId() {
        return getInt(KEY_APP_ID, 1401);
    }

    public String getLibVersion() {
        return getString(KEY_LIB_VERSION, "27");
    }

    /**
     * Alias of getWm; both return the stored wm entry with the same default.
     */
    public String getWmCode() {
        return getWm();
    }

    /**
     * Not stored; read from the current connection state on every call.
     */
    public String getNetworkType() {
        return NetworkUtil.getNetworkTypeName(environment.getAppContext());
    }

    public String getDeviceId() {
        return getString("device_id", null);
    }

    public String getDeviceName() {
        // Defaults to an empty string, whereas getDid, getUa and the other device getters default
        // to null.
        return getString(KEY_DEVICE_NAME, "");
    }

    /**
     * Delegates to SecureStrings.buildSign with initValue and key; no stored entry is involved.
     */
    public String getSecureValue(String initValue, String key) {
        return environment.getAppConfig().getService(SecureStrings.class).buildSign(initValue, key);
    }

    public String getPackageName() {
        // The running app's real package name, which VisitorLoginHelper uses for the key_hash
        // lookup while sending a fixed packagename value separately.
        return environment.getAppContext().getPackageName();
    }

    private String defaultWm() {
        return "14047_90005";
    }

    private String defaultFrom() {
        return "1493195010";
    }

    private String defaultLibVersion() {
        return "27";
    }


    /**
     * 获取语言
     */
    public String getLang() {
        return "zh_CN";
    }
}
