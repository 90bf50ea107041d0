/*
 * Wraps an activity context as the ContextDelegate shared by the flow model, view and presenter.
 */
package com.sina.weibo.watch.feed.flow;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class FlowHost extends ContextDelegate {

    public FlowHost(ActivityContext context) {
        super(context);
    }
}
