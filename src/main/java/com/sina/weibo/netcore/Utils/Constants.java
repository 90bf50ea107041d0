/*
 * Holds one mutable static, LAST_ACTIVE_TIME, which any class may read or write without locking.
 */
package com.sina.weibo.netcore.Utils;

/**
 * Values shared across the library.
 */
public final class Constants {
    /** When the long link last carried a request, in milliseconds; 0 before it ever did. */
    public static long LAST_ACTIVE_TIME = 0;

    private Constants() {
    }
}
