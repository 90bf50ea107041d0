/*
 * Abstract database type for the feed module that adds nothing to AppDatabase.
 */
package com.sina.weibo.watch.main.feed.db;

import com.sina.weibo.watch.foundation.data.AppDatabase;

public abstract class MainDatabase extends AppDatabase {
}
