/*
 * Action for the JSON type "click"; execute leaves the host activity untouched.
 */
package com.sina.weibo.watch.foundation.operation.action;

import com.sina.weibo.watch.foundation.context.ActivityContext;

/**
 * click action
 */

public class ClickAction extends BaseAction {

    @Override
    public void execute(ActivityContext host) {
    }
}
