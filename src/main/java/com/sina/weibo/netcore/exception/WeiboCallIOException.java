package com.sina.weibo.netcore.exception;

import com.sina.weibo.netcore.request.Request;

import java.io.IOException;

/**
 * A call that failed, with the library's error code.
 */
public class WeiboCallIOException extends IOException {
    private final int errorCode;
    private final Request request;

    public WeiboCallIOException(int errorCode, String message, Request request) {
        super(message);
        this.errorCode = errorCode;
        this.request = request;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Request getRequest() {
        return request;
    }
}
