/*
 * Runnable that delivers a finished RawResponse to the proxy delegate's onComplete, and does
 * nothing if the delegate is null when it runs.
 */
package com.sina.weibo.netcore.http;

class ResponseNotifier implements Runnable {

    final RawResponse response;
    final HttpRequestExecutor.CallbackProxy listener;

    ResponseNotifier(HttpRequestExecutor.CallbackProxy listener, RawResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (listener.delegate != null) {
            listener.delegate.onComplete(response);
        }
    }
}
