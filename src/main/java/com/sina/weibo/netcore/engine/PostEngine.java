/*
 * Both send methods report failure at once, on the calling thread, through the request's callback,
 * with code -1 and a message naming the route. stop does nothing.
 */
package com.sina.weibo.netcore.engine;

import com.sina.weibo.netcore.WeiboNetCore;
import com.sina.weibo.netcore.request.Request;

/**
 * Sends requests over the long link or QUIC. The app turns neither on, so a request handed here
 * fails at once through its callback instead of waiting for a reply that cannot come.
 */
public class PostEngine {
    private final WeiboNetCore netCore;

    public PostEngine(WeiboNetCore netCore) {
        this.netCore = netCore;
    }

    public void put(Request request) {
        fail(request, "long link not connected");
    }

    public void sendQuic(Request request, int retry) {
        fail(request, "quic not available");
    }

    private void fail(Request request, String message) {
        // A request with no callback is dropped without any report.
        if (request.getCallBack() != null) {
            request.getCallBack().onFail(-1, message, request);
        }
    }

    public void stop() {
    }
}
