/*
 * Write-once static holder for the application Context, visible only inside its package.
 */
package com.sina.weibo.watch.foundation.device2;

import android.content.Context;

/**
 * The application context, kept once at start by DeviceInfo.init.
 */
final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    /**
     * The first non-null context wins, and later calls cannot replace it. A null argument leaves
     * the field unset, so a later call can still fill it.
     */
    static void setContext(Context appContext) {
        if (context == null) {
            context = appContext;
        }
    }

    /**
     * Returns null until setContext has been given a non-null context.
     */
    static Context getContext() {
        return context;
    }
}
