/*
 * Room database type for the feed module, exposing the flow DAO accessor.
 */
package com.sina.weibo.watch.feed.db;

import com.sina.weibo.watch.feed.flow.cache.FlowDao;
import com.sina.weibo.watch.foundation.data.AppDatabase;

public abstract class FeedDatabase extends AppDatabase {

	public abstract FlowDao getFlowDao();

}
