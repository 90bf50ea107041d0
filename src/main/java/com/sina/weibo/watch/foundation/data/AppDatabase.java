/*
 * Abstract Room database base type that DatabaseManager builds and caches by name.
 */
package com.sina.weibo.watch.foundation.data;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
