/*
 * Storage contract for flow snapshots, saved and looked up by id.
 */
package com.sina.weibo.watch.feed.flow.cache;

import com.sina.weibo.watch.feed.flow.model.FlowData;

/**
 * 缓存Feed数据
 */
public interface FlowDao {
    void saveFlow(FlowData flowData);

    FlowData loadFlow(String id);
}
