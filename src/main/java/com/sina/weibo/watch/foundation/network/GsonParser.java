/*
 * Parser that converts the response text into the requested type with GsonHelper.fromJson. It has
 * an implicit no-argument constructor, so AnnotatedParser can instantiate it as a RequestBinding
 * target.
 */
package com.sina.weibo.watch.foundation.network;

import android.util.Log;

import com.sina.weibo.watch.foundation.device2.GsonHelper;

import java.lang.reflect.Type;

public class GsonParser<T> implements Parser<T> {
    private static final String TAG = "NetWorkManager";

    @Override
    public T parse(NetResponse response, Type type) {
        Log.d(TAG, "GsonParser.parse: ");
        return GsonHelper.fromJson(response.message(), type);
    }
}
