/*
 * When run, only logs the current uid from WeiboNetCore.getUid and whether the push engine reports
 * itself active.
 */
package com.sina.weibo.netcore;

import com.sina.weibo.netcore.Utils.NetLog;

/**
 * Binds the new user to the long link after a switch. With no long link there is no one to tell.
 */
class BindTask implements Runnable {
    private final WeiboNetCore netCore;

    BindTask(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    @Override
    public void run() {
        NetLog.i("BindTask", "bind uid " + WeiboNetCore.getUid() + ", long link connected: "
                + netCore.getPushEngine().isActive());
    }
}
