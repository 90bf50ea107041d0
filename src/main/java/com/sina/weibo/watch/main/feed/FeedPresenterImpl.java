/*
 * Drives the feed screen: once the fragment's view exists, it creates the pager adapter on the
 * fragment's child fragment manager, and each pager start loads channels through ChannelLoader.
 * The loaded FeedItem is filtered down to channels with one fixed container id. A built-in default
 * channel replaces the result when nothing matches or the load fails. The list is then pushed into
 * the adapter and the loading state is cleared.
 */
package com.sina.weibo.watch.main.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.feed.model.FeedChannel;
import com.sina.weibo.watch.feed.model.FeedTab;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.gson.GsonObject;
import com.sina.weibo.watch.main.feed.FeedContract.FeedPresenter;
import com.sina.weibo.watch.main.feed.FeedContract.FeedView;
import com.sina.weibo.watch.main.feed.model.FeedData;
import com.sina.weibo.watch.main.feed.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FeedPresenterImpl implements FeedPresenter {

    private FeedHost feedHost;
    private FeedView feedView;

    private ChannelLoader channelLoader;

    private FeedPagerAdapter pagerAdapter;

    public FeedPresenterImpl(FeedHost feedHost, FeedView feedView) {
        this.feedHost = feedHost;
        this.feedView = feedView;
        this.channelLoader = new ChannelLoader(this.feedHost);
    }


    /**
     * The adapter is created here because it needs the feed fragment's child fragment manager. It
     * must exist before handleChannels runs.
     */
    @Override
    public View onCreateView(@Nullable ViewGroup parent) {
        Log.d("FeedPresenter", "FeedPresenter.onCreateView: ");
        View view = feedView.onCreateView(parent);
        // The pages belong to the feed fragment, so they are saved, restored and dropped with it.
        FragmentManager fragmentManager = feedHost.getFragment().getChildFragmentManager();
        pagerAdapter = new FeedPagerAdapter(feedHost, fragmentManager);
        feedView.setAdapter(pagerAdapter);
        return view;
    }

    @Override
    public void onPagerStart(Bundle bundle) {
        Log.d("FeedPresenter", "FeedPresenter.onStart: ");
        // Runs on every pager start; ChannelLoader cancels a pending load before it starts the
        // next one.
        loadFeed();
    }

    private void loadFeed() {
        channelLoader.loadChannel(new TaskCallback<FeedItem>() {
            @Override
            public void onStart() {
                feedView.showLoading();
            }

            @Override
            public void onSuccess(FeedItem feedItem) {
                handleChannels(feedItem);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("FeedPresenter", "onError: " + e.getMessage());
                // A failed load is treated like an empty result, so the default channel is shown
                // instead of an error.
                handleChannels(null);
            }
        });
    }

    private void handleChannels(FeedItem feedItem) {
        List<FeedChannel> filterList = new ArrayList<>();

        if (feedItem != null && feedItem.feedFlow != null) {

            FeedData data = feedItem.feedFlow;
            List<FeedTab> tabList = data.tabs;
            // For each tab only the first group with the wanted container id is kept, because
            // break leaves just the inner loop; two tabs that both contain it give two pages with
            // the same channel.
            for (int i = 0; i < tabList.size(); i++) {
                List<FeedChannel> channelList = tabList.get(i).groups;
                for (int j = 0; j < channelList.size(); j++) {
                    FeedChannel channel = channelList.get(j);
                    if ("102803_ctg1_4288_-_ctg1_4288".equals(channel.containerId)) {
                        filterList.add(channel);
                        break;
                    }
                }
            }
        }

        // 为空的话，加个默认的推荐频道过去
        if (filterList.size() == 0) {
            // The default channel uses the same container id as the filter and posts to the unread
            // hot timeline with a count of 25 and a since_id of 0.
            FeedChannel channel = new FeedChannel();
            channel.label = "推荐";
            channel.containerId = "102803_ctg1_4288_-_ctg1_4288";
            channel.method = "post";
            channel.url = "statuses/unread_hot_timeline";
            try {
                channel.params = new GsonObject();
                channel.params.put("extparam", "discover|new_feed");
                channel.params.put("count", 25);
                channel.params.put("since_id", "0");
                channel.params.put("recom_from", 1);
                channel.params.put("v_p", 49);
                channel.params.put("v_f", 1);
                channel.params.put("containerid", "102803_ctg1_4288_-_ctg1_4288");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            filterList.add(channel);
        }


        // The list is set before notifyDataSetChanged so the pager reads the new count, and
        // loading is hidden only after the pages are updated.
        pagerAdapter.setChannels(filterList);

        pagerAdapter.notifyDataSetChanged();

        feedView.hideLoading();


    }
}
