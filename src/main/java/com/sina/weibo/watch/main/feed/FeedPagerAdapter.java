/*
 * Turns a list of FeedChannel entries into pager pages: for each position, getItem builds a fresh
 * FlowHost, FlowView and FlowPresenter around the shared context delegate, gives the presenter a
 * request converted from the channel, and returns a FlowFragment that calls back into it. The list
 * starts empty, so the pager shows no pages until setChannels is followed by notifyDataSetChanged.
 */
package com.sina.weibo.watch.main.feed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.sina.weibo.watch.feed.model.FeedChannel;
import com.sina.weibo.watch.feed.flow.FlowFragment;
import com.sina.weibo.watch.feed.flow.FlowHost;
import com.sina.weibo.watch.feed.flow.FlowPresenter;
import com.sina.weibo.watch.feed.flow.FlowView;
import com.sina.weibo.watch.feed.flow.util.FlowConverter;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

import java.util.ArrayList;
import java.util.List;

public class FeedPagerAdapter extends FragmentStatePagerAdapter {

    private List<FeedChannel> channels;
    private ContextDelegate dataSource;

    public FeedPagerAdapter(ContextDelegate dataSource, FragmentManager fragmentManager) {
        super(fragmentManager);
        channels = new ArrayList<>();
        this.dataSource = dataSource;
    }


    @Override
    public Fragment getItem(int position) {
        Log.d("NetWorkManager", "FeedPagerAdapter.getItem: ");
        // The pager only asks for positions from 0 to getCount() - 1, so this indexes the current
        // list.
        FeedChannel channel = channels.get(position);
        FlowHost flowHost = new FlowHost(dataSource);
        FlowView flowView = new FlowView(flowHost);
        FlowPresenter flowPresenter = new FlowPresenter(flowHost, flowView);
        flowView.setPresenter(flowPresenter);
        flowPresenter.setSource(FlowConverter.fromFeedRequest(channel));

        FlowFragment fragment = new FlowFragment();
        fragment.setCallback(flowPresenter);

        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through; the pager
     * only picks up the new count after notifyDataSetChanged.
     */
    public void setChannels(List<FeedChannel> channels) {
        Log.d("NetWorkManager", "FeedPagerAdapter.setFeedItems: items.size() = " + channels.size());
        this.channels = channels;
    }
}
