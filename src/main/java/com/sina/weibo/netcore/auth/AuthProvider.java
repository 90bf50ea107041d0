/*
 * Holds account values that cannot change, apart from a settable locale. They are read back only
 * through toString, for logging.
 */
package com.sina.weibo.netcore.auth;

import android.content.Context;

/**
 * The account and client values the library sends with its requests.
 */
public class AuthProvider {
    private final Context context;
    private final long uid;
    private final String accessToken;
    private final String wm;
    private final String from;
    private final String ua;
    private final int appKey;
    private final String gsid;
    /**
     * Not final, and null until setLocale is called; until then toString prints "locale=null".
     */
    private String locale;

    public AuthProvider(Context context, long uid, String accessToken, String wm, String from, String ua,
                        int appKey, String gsid) {
        this.context = context;
        this.uid = uid;
        this.accessToken = accessToken;
        this.wm = wm;
        this.from = from;
        this.ua = ua;
        this.appKey = appKey;
        this.gsid = gsid;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public String toString() {
        // Prints every field except context and accessToken.
        return "uid=" + uid + ", gsid=" + gsid + ", wm=" + wm + ", from=" + from + ", appKey=" + appKey
                + ", ua=" + ua + ", locale=" + locale;
    }
}
