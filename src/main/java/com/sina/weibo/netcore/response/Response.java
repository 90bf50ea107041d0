/*
 * Immutable code-and-message pair. Callers tell success from error only by comparing code with -1,
 * so a code of 0 or 200 counts as an error.
 */
package com.sina.weibo.netcore.response;

/**
 * A reply: code -1 is success, with the body as message; any other code is an error.
 */
public class Response {
    private final int code;
    private final String message;

    public Response(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
