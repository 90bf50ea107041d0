/*
 * Shared static state: a volatile connection-state code, and a Handler on the main looper used to
 * post callbacks.
 */
package com.sina.weibo.netcore.connection;

import android.os.Handler;
import android.os.Looper;

/**
 * State of the long-link connection, shared by the library.
 */
public final class ConnectionState {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_READY = 1;

    /**
     * volatile, so a write on one thread is seen by readers on other threads. It holds
     * STATE_DISCONNECTED or STATE_READY.
     */
    public static volatile int state = STATE_DISCONNECTED;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConnectionState() {
    }
}
