/*
 * Context contract that also gives access to the hosting Activity.
 */
package com.sina.weibo.watch.foundation.context;

import android.app.Activity;

public interface ActivityContext extends AppContext {
    Activity getActivity();
}
