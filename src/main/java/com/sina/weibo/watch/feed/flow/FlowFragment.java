/*
 * Fragment subclass whose only added behavior is a debug log in its constructor.
 */
package com.sina.weibo.watch.feed.flow;

import android.util.Log;

import com.sina.weibo.watch.foundation.business.BaseLazyFragment;

public class FlowFragment extends BaseLazyFragment {
    public FlowFragment() {
        Log.d("Flow", "FlowFragment: ");
    }
}
