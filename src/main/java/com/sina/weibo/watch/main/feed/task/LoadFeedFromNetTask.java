/*
 * Fetches the feed group list over the network in the background and parses the JSON reply into a
 * FeedItem. fetchFeed reads the ContextDelegate from the inherited weak reference, asks its app
 * config for a DefaultNetManager, sends a GET request and returns the parsed item. On any
 * Throwable it stores the error in the inherited error field and returns null, so callers tell
 * failure by the null result or the stored error.
 */
package com.sina.weibo.watch.main.feed.task;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.device2.GsonHelper;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.NetRequest;
import com.sina.weibo.watch.main.feed.model.FeedItem;

public class LoadFeedFromNetTask extends CallbackTask {

    public LoadFeedFromNetTask(ContextDelegate contextDelegate, TaskCallback callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchFeed((Void[]) params);
    }

    protected FeedItem fetchFeed(Void... voids) {

        Log.d("LoadFeedFromNetTask", "doInBackground: LoadFeedFromNetTask");
        // A cleared reference gives null here; the exception this causes on the next line is
        // caught below and stored as the error.
        ContextDelegate contextDelegate = (ContextDelegate) contextRef.get();
        FeedItem result = null;
        try {
            DefaultNetManager netManager = contextDelegate.getAppConfig().getService(DefaultNetManager.class);

            Bundle postParams = new Bundle();
            postParams.putInt("ft", 0);
            postParams.putInt("v_p", 49);
            postParams.putInt("v_f", 2);
            // The same Bundle is passed as both the post parameters and the query parameters.
            postParams.putInt("tab_type", 1);

            NetRequest request = new NetRequest.Builder(contextDelegate)
                    .setHostCode(1004)
                    .url("groups/allgroups")
                    .postParams(postParams)
                    .params(postParams)
                    .build();
            String message = netManager.get(request).message();
            Log.d("LoadFeedFromNetTask", "doInBackground: message = " + message);

            result = GsonHelper.fromJson(message, FeedItem.class);
        } catch (Throwable error) {
            this.error = error;
            Log.e("LoadFeedFromNetTask", "LoadFeedFromNetTask.doInBackground: throwable = " + error.getMessage());
        }
        return result;
    }
}
