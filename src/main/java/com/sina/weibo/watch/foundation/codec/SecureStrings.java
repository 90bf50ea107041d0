/*
 * Wraps UtilitySo calls that need the application context and builds an MD5 request signature.
 * computeSecret keeps one id/secret pair in static fields behind a static lock. All instances
 * share that pair, so repeat calls for the same id skip the UtilitySo call.
 */
package com.sina.weibo.watch.foundation.codec;

import android.text.TextUtils;

import com.sina.weibo.netcore.Utils.MD5;
import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.wcfc.sobusiness.UtilitySo;

public final class SecureStrings {
    private static Object sLock = new Object();
    private static String cachedKey;
    private static String cachedSecret;

    private AppContext environment;

    public SecureStrings(AppContext environment) {
        this.environment = environment;
    }

    public String getIValue(String context) {
        return UtilitySo.getInstance().getIValue(environment.getAppContext(), context);
    }

    public String decryptString(String plain) {
        if (TextUtils.isEmpty(plain)) {
        }
        return UtilitySo.getInstance().getDecryptionString(environment.getAppContext(), plain);
    }

    public String buildSign(String nonce, String secret) {
        // A null or empty nonce becomes an empty string, so the hashed text then starts with the
        // separator.
        String spell = TextUtils.isEmpty(nonce) ? "" : nonce;
        String string = new StringBuilder().append(spell).append("/").append(secret).append("/obiew").toString();
        return MD5.hexdigest(string);
    }

    public String computeSecret(String id) {
        synchronized (sLock) {
            // Recomputes when the id changes or the cached secret is empty. id must not be null,
            // since equals is called on it.
            if (!id.equals(cachedKey) || TextUtils.isEmpty(cachedSecret)) {
                cachedKey = id;
                cachedSecret = UtilitySo.getInstance().newCalculateS(environment.getAppContext(), id);
            }
            return cachedSecret;
        }
    }
}
