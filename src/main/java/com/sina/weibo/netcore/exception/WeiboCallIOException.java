/*
 * Extends IOException, so it fits the throws clause of Call.execute while also carrying an int
 * error code.
 */
package com.sina.weibo.netcore.exception;

import com.sina.weibo.netcore.request.Request;

import java.io.IOException;

/**
 * A call that failed, with the library's error code.
 */
public class WeiboCallIOException extends IOException {
    private final int errorCode;

    public WeiboCallIOException(int errorCode, String message, Request request) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
