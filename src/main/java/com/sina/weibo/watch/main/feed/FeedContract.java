/*
 * Declares the feed screen's two roles: the presenter drives FeedView to create the layout,
 * install the pager adapter and toggle loading, and FeedPresenter receives the fragment's pager
 * callbacks.
 */
package com.sina.weibo.watch.main.feed;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.foundation.business.FragmentCallbacks;

public interface FeedContract extends FragmentCallbacks {

    interface FeedView {

        void setAdapter(PagerAdapter pagerAdapter);

        void showLoading();

        void hideLoading();

        View onCreateView(@Nullable ViewGroup parent);

    }

    interface FeedPresenter extends FragmentCallbacks.PagerCallback {

    }

}
