/*
 * Application subclass that also acts as the AppContext: it hands out the application-level
 * Context and the AppCore singleton, through which the rest of the code looks up its services.
 */
package com.sina.weibo.watch.foundation;

import android.app.Application;
import android.content.Context;

import com.sina.weibo.watch.foundation.context.AppContext;
import com.sina.weibo.watch.foundation.core.AppCore;

/**
 * Watch 全局 Application
 */
public class WatchApplication extends Application implements AppContext {



    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public AppCore getAppConfig() {
        return AppCore.getInstance();
    }
}
