/*
 * Copies a FeedChannel's request settings field by field into a new LoadParams, carrying the
 * channel's containerId in extra.
 */
package com.sina.weibo.watch.feed.flow.util;

import com.sina.weibo.watch.feed.model.FeedChannel;
import com.sina.weibo.watch.feed.flow.model.LoadParams;

public class FlowConverter {
    public static LoadParams fromFeedRequest(FeedChannel correspondedFeedRequest) {
        // A null channel throws NullPointerException at the first field read.
        LoadParams loadParams = new LoadParams();
        loadParams.type = correspondedFeedRequest.type;
        loadParams.label = correspondedFeedRequest.label;
        loadParams.method = correspondedFeedRequest.method;
        loadParams.url = correspondedFeedRequest.url;
        loadParams.extra = correspondedFeedRequest.containerId;
        loadParams.threshold = correspondedFeedRequest.threshold;
        loadParams.paramJson = correspondedFeedRequest.params;
        return loadParams;
    }
}
