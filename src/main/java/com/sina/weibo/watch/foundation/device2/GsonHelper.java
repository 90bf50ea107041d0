/*
 * Shares one default Gson instance for parsing JSON into either a Class or a generic Type. Gson
 * instances are thread-safe, so every caller can use the same object.
 */
package com.sina.weibo.watch.foundation.device2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonHelper {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {

        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {

        return gson.fromJson(json, type);
    }

    public static Gson getGson() {

        return gson;
    }

}
