/*
 * ContextDelegate over the hosting activity context, shared by the detail view, model and
 * presenter.
 */
package com.sina.weibo.watch.feed.detail;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class DetailContext extends ContextDelegate {
    public DetailContext(ActivityContext target) {
        super(target);
    }
}
