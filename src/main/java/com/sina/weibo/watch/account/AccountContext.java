/*
 * Account-page context that adds nothing to ContextDelegate; it wraps the given activity context.
 */
package com.sina.weibo.watch.account;

import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class AccountContext extends ContextDelegate {

    public AccountContext(ActivityContext context) {
        super(context);
    }
}
