/*
 * Broadcast receiver that only logs the current configuration locale on each delivery and changes
 * no state.
 */
package com.sina.weibo.netcore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.netcore.Utils.NetLog;

/**
 * Told when the device configuration (its language among it) changes.
 */
public class LangChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the locale from the receiving context's resources, so it reflects the
        // configuration at the moment of delivery.
        NetLog.i("LangChangeReceiver", "locale = " + context.getResources().getConfiguration().locale);
    }
}
