/*
 * Hands out ids from one shared AtomicLong, so concurrent callers get distinct values without
 * locking.
 */
package com.sina.weibo.netcore.Utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Request ids, rising from 1 in this process.
 */
public final class TidGenerator {
    private static final AtomicLong LAST = new AtomicLong();

    private TidGenerator() {
    }

    public static long generateTid() {
        // incrementAndGet returns the new value, so the first id is 1, not 0.
        return LAST.incrementAndGet();
    }
}
