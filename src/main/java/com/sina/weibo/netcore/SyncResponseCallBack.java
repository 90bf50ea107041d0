/*
 * A CallBack that writes the result into one-element arrays owned by the waiting caller, then
 * counts down the latch. The waiter reads the arrays after await returns, and the latch makes
 * writes done before countDown visible to that thread.
 */
package com.sina.weibo.netcore;

import com.sina.weibo.netcore.interfaces.CallBack;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;

import java.util.concurrent.CountDownLatch;

/**
 * Hands a call's result to the thread waiting in WeiboCall.execute and wakes it.
 */
class SyncResponseCallBack implements CallBack {
    private final WeiboCall call;
    private final int[] errorCode;
    private final String[] errorString;
    private final Request[] errorRequest;
    private final CountDownLatch done;
    private final Response[] response;

    SyncResponseCallBack(WeiboCall call, int[] errorCode, String[] errorString, Request[] errorRequest,
                         CountDownLatch done, Response[] response) {
        this.call = call;
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.errorRequest = errorRequest;
        this.done = done;
        this.response = response;
    }

    @Override
    public void onSuccess(Response result) {
        // Only index 0 is used, so each array passed in must have a length of at least one.
        response[0] = result;
        done.countDown();
    }

    @Override
    public void onFail(int code, String message, Request request) {
        errorCode[0] = code;
        errorString[0] = message;
        errorRequest[0] = request;
        // The count goes down only after all three writes, because the waiter may read the arrays
        // as soon as the count reaches zero.
        done.countDown();
    }
}
