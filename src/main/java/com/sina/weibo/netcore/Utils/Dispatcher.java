/*
 * A process-wide singleton bound to the first WeiboNetCore passed to instance. getHostList
 * forwards to that core's updateHostList.
 */
package com.sina.weibo.netcore.Utils;

import com.sina.weibo.netcore.WeiboNetCore;

/**
 * Hands the host lists to the connection manager at start.
 */
public final class Dispatcher {
    private static Dispatcher instance;
    private final WeiboNetCore netCore;

    private Dispatcher(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    /**
     * Later calls ignore their argument and return the instance built on the first call.
     */
    public static synchronized Dispatcher instance(WeiboNetCore netCore) {
        if (instance == null) {
            instance = new Dispatcher(netCore);
        }
        return instance;
    }

    public void getHostList() {
        netCore.updateHostList();
    }
}
