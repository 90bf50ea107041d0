/*
 * Hosts the feed screen: onCreate builds one FeedHost, view and presenter, hands the presenter to
 * a new FeedFragment as its callback, and puts that fragment in the main container. The toolbar's
 * left text is styled as a channel label, and the toolbar click handlers do nothing.
 */
package com.sina.weibo.watch.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.weibo.watch.foundation.base.AbstractActivity;
import com.sina.weibo.watch.foundation.device2.DensityUtil;
import com.sina.weibo.watch.foundation.device2.FragmentHelper;
import com.sina.weibo.watch.main.feed.FeedFragment;
import com.sina.weibo.watch.main.feed.FeedHost;
import com.sina.weibo.watch.main.feed.FeedPresenterImpl;
import com.sina.weibo.watch.main.feed.FeedViewImpl;

public class MainFrameActivity extends AbstractActivity {

    private FeedPresenterImpl feedPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        FeedHost feedHost = new FeedHost(this);
        FeedViewImpl feedView = new FeedViewImpl(feedHost);
        // View and presenter refer to each other, so the view is built first and gets its
        // presenter afterwards; both share the host, which later gives the presenter the fragment.
        feedPresenter = new FeedPresenterImpl(feedHost, feedView);
        feedView.setPresenter(feedPresenter);

        FeedFragment fragment = new FeedFragment();
        fragment.setCallback(feedPresenter);
        feedHost.setFragment(fragment);

        // On a fresh start the fragment is added; after recreation the container may already hold
        // a restored fragment without this presenter, so replace swaps in the newly wired one.
        if (savedInstanceState == null) {
            FragmentHelper.add(getSupportFragmentManager(), fragment, R.id.main_fragment_container);
        } else {
            FragmentHelper.replace(getSupportFragmentManager(), fragment, R.id.main_fragment_container);
        }

    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main_frame, null);
    }

    @Override
    protected void bindToolBarListeners() {
        super.bindToolBarListeners();
        toolBar.getLeftView().setTextColor(getResources().getColor(R.color.color_ff9000));
        // dpToPx has already converted 14 dp to pixels, which is why the unit passed is
        // COMPLEX_UNIT_PX.
        toolBar.getLeftView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14.0F));
        toolBar.setLeftText(getResources().getString(R.string.channel_hot));
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainFrameActivity", "MainFrameActivity.onResume: ");

    }

}
