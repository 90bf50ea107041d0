package com.sina.weibo.watch.main.feed;

import android.util.Log;

import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.task.TaskScheduler;
import com.sina.weibo.watch.main.feed.model.FeedItem;
import com.sina.weibo.watch.main.feed.task.LoadFeedFromNetTask;

import java.lang.ref.WeakReference;

public class ChannelLoader {

    /**
     * Held weakly, so a finished task may already be collected and is then not cancelled.
     */
    private WeakReference<LoadFeedFromNetTask> channelTask;

    private FeedHost feedHost;

    public ChannelLoader(FeedHost host) {
        feedHost = host;
    }

    /**
     * Loads the feed channels from the network, cancelling a pending load first.
     *
     * @param callback TaskCallback
     */
    public void loadChannel(TaskCallback<FeedItem> callback) {
        Log.d("Feed", "loadChannelFromNet: ");
        // An earlier load that is still reachable is cancelled before a new one starts.
        if (channelTask != null && channelTask.get() != null) {
            channelTask.get().cancel(true);
        }
        // Held here as well: the weak reference alone may be cleared before the task starts.
        LoadFeedFromNetTask task = new LoadFeedFromNetTask(feedHost, callback);
        channelTask = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);
    }


}
