/*
 * Listener for one exchange: a start signal, body chunks with offset, length and the expected
 * content length, then the finished RawResponse.
 */
package com.sina.weibo.netcore.http;

/**
 * Follows one exchange of HttpRequestExecutor.
 */
public interface ResponseListener {
    void onStart();

    void onProgress(byte[] data, int offset, int length, int contentLength);

    void onComplete(RawResponse response);
}
