/*
 * Copies the top-level entries of a JSONObject into a Bundle. Integer values stay ints, and every
 * other value becomes a string through String.valueOf. A null object yields an empty Bundle.
 */
package com.sina.weibo.watch.foundation.device2;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 将 json 转换为 bundle, 便于在 activity 或者 fragment 之间进行数据传递
 */
public final class JsonBundle {

    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (null == json) {
            return bundle;
        }

        Bundle temp = parseJson(json);
        bundle.putAll(temp);

        return bundle;
    }

    private static Bundle parseJson(JSONObject json) {
        Bundle bundle = new Bundle();

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns null only for a missing key; a JSON null is JSONObject.NULL, which is
            // not null, so it is stored as the string "null".
            Object obj = json.opt(key);
            if (obj == null) {
                continue;
            }

            putValue(bundle, key, obj);
        }

        return bundle;
    }

    private static void putValue(Bundle bundle, String key, Object obj) {
        if (null == obj) {
            return;
        }

        if (obj instanceof String) {
            bundle.putString(key, String.valueOf(obj));
        } else if (obj instanceof Integer) {
            // Only Integer is kept numeric; for example, a Long 5000000000 or a Boolean true falls
            // through to the string branch.
            int value = (int) obj;
            bundle.putInt(key, value);
        } else {
            // Nested objects and arrays arrive here and are stored as their JSON text.
            bundle.putString(key, String.valueOf(obj));
        }
    }
}
