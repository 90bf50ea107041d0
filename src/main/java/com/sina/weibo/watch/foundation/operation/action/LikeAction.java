/*
 * Action for the JSON type "like"; execute has an empty body.
 */
package com.sina.weibo.watch.foundation.operation.action;

import com.sina.weibo.watch.foundation.context.ActivityContext;

public class LikeAction extends BaseAction {
    @Override
    public void execute(ActivityContext host) {
    }
}
