/*
 * Opens named SharedPreferences through the application context held by an AppContext.
 * getSharedPreferences returns the preferences file with that name, creating it if it does not
 * exist.
 */
package com.sina.weibo.watch.foundation.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.watch.foundation.context.AppContext;

public final class SharedPreferencesProvider {

    private AppContext holder;

    public SharedPreferencesProvider(AppContext holder) {
        this.holder = holder;
    }

    public SharedPreferences getPreferences(String name) {
        // The context comes from holder each time, so the AppContext must be ready before the
        // first call.
        return holder.getAppContext()
                .getSharedPreferences(name, Context.MODE_APPEND);
    }
}
