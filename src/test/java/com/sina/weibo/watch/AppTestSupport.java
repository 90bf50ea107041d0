package com.sina.weibo.watch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.sina.weibo.netcore.Utils.HostProvider;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Starts the stand-in API server for a test class and runs the main looper until a condition holds.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static ApiServer startServer() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty(HostProvider.API_HOST_PROPERTY, server.url());
        return server;
    }

    /** Runs posted work on the main thread until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = SystemClock.uptimeMillis() + 10000;
        while (!condition.call()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
