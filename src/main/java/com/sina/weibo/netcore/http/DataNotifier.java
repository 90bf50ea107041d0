/*
 * Runnable that forwards one received chunk (array, offset, length) and the total content length
 * to the proxy delegate's onProgress when it runs.
 */
package com.sina.weibo.netcore.http;

class DataNotifier implements Runnable {
    final int length;
    final int offset;
    final byte[] data;
    final HttpRequestExecutor.CallbackProxy listener;
    final int contentLength;

    DataNotifier(HttpRequestExecutor.CallbackProxy listener, byte[] data, int offset, int length, int contentLength) {
        this.listener = listener;
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        // The delegate is checked when the task runs, and if it is null at that moment the chunk
        // is dropped.
        if (listener.delegate != null) {
            listener.delegate.onProgress(data, offset, length, contentLength);
        }
    }
}
