/*
 * Defines the hooks BaseLazyFragment uses to delegate view creation and the lazy first load of a
 * pager page.
 */
package com.sina.weibo.watch.foundation.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentCallbacks {

    public interface PagerCallback {

        public View onCreateView(@Nullable ViewGroup container);

        /**
         * 在LazyPagerFragment的loadData中回调。
         */
        public void onPagerStart(Bundle savedInstanceState);

    }

}
