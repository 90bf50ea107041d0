/*
 * Sets WeiboNetCore's isBackground flag when a broadcast's action matches one of the two action
 * strings that the core holds. It writes that shared field directly.
 */
package com.sina.weibo.netcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the app going to the background or the foreground, by the actions the app names.
 */
class BackOrForegroundReceiver extends BroadcastReceiver {
    private final WeiboNetCore netCore;

    BackOrForegroundReceiver(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action on the core never matches, and an intent that matches neither action
        // leaves isBackground unchanged.
        if (netCore.toBackgroundAction != null && netCore.toBackgroundAction.equals(intent.getAction())) {
            netCore.isBackground = true;
        } else if (netCore.toForegroundAction != null && netCore.toForegroundAction.equals(intent.getAction())) {
            netCore.isBackground = false;
        }
    }
}
