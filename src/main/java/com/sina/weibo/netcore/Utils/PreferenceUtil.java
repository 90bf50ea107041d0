/*
 * A lazily created singleton over the private "netcore" SharedPreferences. Getters return an empty
 * string when a key is absent. Setters write with apply, so a new value is visible in memory at
 * once but saved to disk later.
 */
package com.sina.weibo.netcore.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's stored values, in the "netcore" preferences.
 */
public final class PreferenceUtil {
    private static PreferenceUtil instance;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        // The application context is kept, so the singleton does not hold on to the first caller's
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences("netcore", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public String getGdid() {
        return preferences.getString("gdid", "");
    }

    public String getInstallId() {
        return preferences.getString("install_id", "");
    }

    public String getOldUid() {
        return preferences.getString("old_uid", "");
    }

    public String loadSavedDid(String uid) {
        // Each uid has its own key; uid 123 reads "did_123". setDid writes the plain "did" key,
        // not a per-uid one.
        return preferences.getString("did_" + uid, "");
    }

    public void setDid(String did) {
        preferences.edit().putString("did", did).apply();
    }

    public void setCanPushFlag(int flag) {
        preferences.edit().putInt("can_push", flag).apply();
    }

    public String getQuicRecord(String key) {
        // QUIC records share the "quic_" prefix, which keeps them apart from the other keys.
        return preferences.getString("quic_" + key, "");
    }

    public void saveQuicRecord(String key, String record) {
        preferences.edit().putString("quic_" + key, record).apply();
    }
}
