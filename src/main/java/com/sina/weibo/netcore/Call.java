/*
 * The contract for running one request, with a nested factory that turns a Request into a Call.
 */
package com.sina.weibo.netcore;

import com.sina.weibo.netcore.interfaces.CallBack;
import com.sina.weibo.netcore.request.Request;
import com.sina.weibo.netcore.response.Response;

import java.io.IOException;

/**
 * One request, run once: synchronously with execute or asynchronously with enQueue.
 */
public interface Call {
    Request request();

    Response execute() throws IOException;

    void enQueue(CallBack callBack);

    /**
     * True once the call has been started by execute or enQueue, since each call runs only once.
     */
    boolean isExecuted();

    Call clone();

    interface CallFactory {
        Call createCall(Request request);
    }
}
