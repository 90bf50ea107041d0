/*
 * Wraps a caller's CallBack so that only the first of onSuccess or onFail is delivered and any
 * later result is dropped. Async calls are posted to ConnectionState.mainHandler; sync calls run
 * on the thread that reports the result.
 */
package com.sina.weibo.netcore;

import com.sina.weibo.netcore.connection.ConnectionState;
import com.sina.weibo.netcore.interfaces.CallBack;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;

/**
 * Passes a call's result on once only, on the main thread for an enqueued call.
 */
class CallBackWrapper implements CallBack {
    private final WeiboCall call;
    private final CallBack callBack;
    private final boolean async;
    /**
     * Guarded by the lock in first(). Once it is true, it never goes back to false.
     */
    private boolean delivered;

    CallBackWrapper(WeiboCall call, CallBack callBack, boolean async) {
        this.call = call;
        this.callBack = callBack;
        this.async = async;
    }

    /**
     * Marks the result as taken under the lock. With a null callBack, the first result is still
     * used up so a later one cannot get through, but nothing is delivered.
     */
    private synchronized boolean first() {
        boolean first = !delivered;
        delivered = true;
        return first && callBack != null;
    }

    @Override
    public void onSuccess(final Response response) {
        if (!first()) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(response);
            }
        });
    }

    @Override
    public void onFail(final int errorCode, final String errorMessage, final Request request) {
        if (!first()) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(errorCode, errorMessage, request);
            }
        });
    }

    /**
     * Posting runs the callback later on the main looper, so an enqueued call's result never
     * reaches the caller on the worker thread.
     */
    private void run(Runnable runnable) {
        if (async) {
            ConnectionState.mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
