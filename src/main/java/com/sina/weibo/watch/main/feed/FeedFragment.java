/*
 * Feed fragment with no logic beyond a constructor log; MainFrameActivity supplies its behaviour
 * through setCallback.
 */
package com.sina.weibo.watch.main.feed;

import android.util.Log;

import com.sina.weibo.watch.foundation.business.BaseLazyFragment;

public class FeedFragment extends BaseLazyFragment {


    public FeedFragment() {
        Log.d("Fragment", "FeedFragment: ");
    }


}
