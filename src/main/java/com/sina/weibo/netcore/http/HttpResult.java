/*
 * Wraps a RawResponse. The getters read its error, code, bytes and stream, and getters with paired
 * names return the same field. Public fields hold timing and network details for logging.
 */
package com.sina.weibo.netcore.http;

import com.sina.weibo.netcore.request.Request;

import java.io.InputStream;

/**
 * A RawResponse with the request it answers and the timings recorded for it.
 */
public class HttpResult {
    private final RawResponse response;
    private Request request;
    private long startTime;
    /**
     * Starts as an empty string rather than null.
     */
    public String netError = "";
    public String quicLogKey;
    public String scheme;
    public long totalTime;
    public long waitTime;
    public long secureConnectTime;

    public HttpResult(RawResponse response) {
        this.response = response;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Throwable getException() {
        return response.error;
    }

    public Throwable getError() {
        return response.error;
    }

    public int getStatusCode() {
        return response.responseCode;
    }

    public int getResponseCode() {
        return response.responseCode;
    }

    /**
     * Returns RawResponse's rawBytes directly; HttpResult keeps no body of its own.
     */
    public byte[] getData() {
        return response.rawBytes;
    }

    public InputStream getInputStream() {
        return response.rawStream;
    }
}
