/*
 * Action for the JSON type "follow"; execute has an empty body.
 */
package com.sina.weibo.watch.foundation.operation.action;

import com.sina.weibo.watch.foundation.context.ActivityContext;

public class FollowAction extends BaseAction {
    @Override
    public void execute(ActivityContext host) {
    }
}
