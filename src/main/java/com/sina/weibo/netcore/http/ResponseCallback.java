/*
 * Result listener for a binary exchange: success delivers the payload bytes with an HttpResult,
 * and failure delivers only the start time and the originating Request.
 */
package com.sina.weibo.netcore.http;

import com.sina.weibo.netcore.request.Request;

/**
 * Result of a binary exchange of HttpManager or QuicManager.
 */
public interface ResponseCallback {
    void onSuccess(byte[] payload, HttpResult result);

    void onFailure(long startTime, Request request);
}
