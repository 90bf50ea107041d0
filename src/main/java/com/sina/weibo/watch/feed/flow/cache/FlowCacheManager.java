/*
 * Process-wide gateway to the flow cache: one lazily created instance takes the flow DAO from the
 * feed database once and passes load and save calls straight to it.
 */
package com.sina.weibo.watch.feed.flow.cache;

import com.sina.weibo.watch.feed.db.FeedDatabaseProvider;
import com.sina.weibo.watch.feed.flow.model.FlowData;

public final class FlowCacheManager {
    // region Fields.

    private static FlowCacheManager instance;

    private FlowDao store;

    // endregion

    // region Ctor.
    private FlowCacheManager() {
        store = FeedDatabaseProvider.getInstance().getDatabase().getFlowDao();
    }
    // endregion

    public static synchronized FlowCacheManager getInstance() {
        if (instance == null) {
            instance = new FlowCacheManager();
        }
        return instance;
    }

    public FlowData loadFlow(String code) {
        return store.loadFlow(code);
    }

    public void saveFlow(FlowData flow) {
        store.saveFlow(flow);
    }
}
