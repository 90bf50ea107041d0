/*
 * Context delegate for the feed screen that also carries the FeedFragment; MainFrameActivity sets
 * it, and FeedPresenterImpl reads it for the child fragment manager, so it must be set before the
 * view is created.
 */
package com.sina.weibo.watch.main.feed;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class FeedHost extends ContextDelegate {

    private FeedFragment fragment;

    public FeedHost(ActivityContext context) {
        super(context);
    }

    public void setFragment(FeedFragment fragment) {
        this.fragment = fragment;
    }

    public FeedFragment getFragment() {
        return fragment;
    }

}
