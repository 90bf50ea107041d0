/*
 * A static log gate. Info and debug lines pass only while isOpenDebugLog is true, but error lines
 * always reach Log.e.
 */
package com.sina.weibo.netcore.Utils;

import android.content.Context;
import android.util.Log;

/**
 * The library's log: lines go to the Android log while debug logging is on.
 */
public final class NetLog {
    /**
     * Public and mutable, so any caller can turn info and debug output off at runtime.
     */
    public static boolean isOpenDebugLog = true;
    public static boolean logToFile = false;

    private NetLog() {
    }

    public static void init(Context context) {
    }

    public static void i(String tag, String message) {
        if (isOpenDebugLog) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (isOpenDebugLog) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
