package com.sina.weibo.netcore.http;

class DataNotifier implements Runnable {
    final int length;
    final int offset;
    final byte[] data;
    final HttpRequestExecutor.CallbackProxy listener;
    final int flags;

    DataNotifier(HttpRequestExecutor.CallbackProxy listener, byte[] data, int offset, int length, int flags) {
        this.listener = listener;
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (listener.delegate != null) {
            listener.delegate.onProgress(data, offset, length, flags);
        }
    }
}
