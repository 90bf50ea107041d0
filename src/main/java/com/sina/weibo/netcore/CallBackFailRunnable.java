/*
 * A Runnable that reports a long-link failure, with code -1, to the request's own callback.
 */
package com.sina.weibo.netcore;

import com.sina.weibo.netcore.interfaces.CallBack;

/**
 * Fails a call whose request could not be handed to the long link.
 */
class CallBackFailRunnable implements Runnable {
    private final WeiboCall call;
    private final CallBack callBack;

    CallBackFailRunnable(WeiboCall call, CallBack callBack) {
        this.call = call;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // The failure is sent only when the request's callback is not the one this runnable was
        // given. When the two are equal, nothing is reported.
        if (!call.request().getCallBack().equals(callBack)) {
            call.request().getCallBack().onFail(-1, "long link request failed", call.request());
        }
    }
}
