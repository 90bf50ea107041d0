/*
 * Broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.sina.weibo.watch.foundation.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
