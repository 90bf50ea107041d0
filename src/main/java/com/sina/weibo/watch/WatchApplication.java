package com.sina.weibo.watch;

import com.sina.weibo.watch.foundation.core.AppCore;
import com.sina.weibo.watch.foundation.device2.DeviceInfo;

/**
 * Weibo watch.
 */

public class WatchApplication extends com.sina.weibo.watch.foundation.WatchApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after the base onCreate, with the application context, and before AppCore.init.
        DeviceInfo.init(getApplicationContext());

        AppCore.getInstance().init(this);
    }
}
