/*
 * Passive feed view: onCreateView inflates the feed layout and keeps its ProgressFrameLayout and
 * ViewPager. The other methods drive those two views, so onCreateView must run first.
 */
package com.sina.weibo.watch.main.feed;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.main.R;
import com.sina.weibo.watch.main.feed.FeedContract.FeedPresenter;
import com.sina.weibo.watch.main.feed.FeedContract.FeedView;
import com.sina.weibo.watch.widget.progress.ProgressFrameLayout;

public class FeedViewImpl implements FeedView {

    private FeedHost feedHost;

    private ViewPager viewPager;
    private ProgressFrameLayout progressLayout;

    private FeedPresenter presenter;

    public FeedViewImpl(FeedHost host) {
        this.feedHost = host;
    }

    public void setPresenter(FeedPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the returned view.
        View view = LayoutInflater.from(feedHost.getActivity()).inflate(R.layout.fragment_feed, parent, false);
        progressLayout = (ProgressFrameLayout) view.findViewById(R.id.feed_container);
        viewPager = (ViewPager) view.findViewById(R.id.feed_view_pager);
        return view;
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showLoading() {
        progressLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding loading means switching the progress layout to show its content.
        progressLayout.showContent();
    }
}
