/*
 * On each broadcast, moves WeiboNetCore's currentNetType into lastNetType and reads the new type,
 * so the core can compare the network before and after.
 */
package com.sina.weibo.netcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.netcore.Utils.NetStateUtils;

/**
 * Keeps WeiboNetCore's idea of the current network up to date.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    private final WeiboNetCore netCore;

    NetworkChangeReceiver(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        netCore.lastNetType = netCore.currentNetType;
        // The codes come from getConnType. For example, a switch from Wi-Fi to mobile without a
        // proxy leaves lastNetType 3 and currentNetType 2.
        netCore.currentNetType = NetStateUtils.getConnType(context);
    }
}
