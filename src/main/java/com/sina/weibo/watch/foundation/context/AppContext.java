/*
 * Exposes the application Context and the app-wide AppCore to callers.
 */
package com.sina.weibo.watch.foundation.context;

import android.content.Context;

import com.sina.weibo.watch.foundation.core.AppCore;

public interface AppContext {
    Context getAppContext();
    AppCore getAppConfig();
}
