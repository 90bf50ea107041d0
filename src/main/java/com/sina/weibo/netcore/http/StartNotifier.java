/*
 * Runnable that signals onStart to the proxy delegate, and is skipped when the delegate is null at
 * run time.
 */
package com.sina.weibo.netcore.http;

class StartNotifier implements Runnable {

    final HttpRequestExecutor.CallbackProxy listener;

    StartNotifier(HttpRequestExecutor.CallbackProxy listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.delegate != null) {
            listener.delegate.onStart();
        }
    }
}
