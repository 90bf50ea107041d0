package com.sina.weibo.watch.foundation.data;

import android.arch.b.b.e;

/**
 * Base type for every database handed out and cached by DatabaseManager.
 */
public abstract class AppDatabase extends e {
}
