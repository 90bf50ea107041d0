/*
 * Runs a detail request described by a DetailResponse as a background task. It merges the request
 * params with a bundle built from FlowLoadParams and sends the result as a GET or a POST. It then
 * parses the reply and turns its cards JSON into Card objects with the registered CardListEngine.
 * Failures are stored in the base task's error field instead of being thrown.
 */
package com.sina.weibo.watch.feed.detail.task;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.feed.flow.model.FlowLoadParams;
import com.sina.weibo.watch.feed.flow.util.FlowBundles;
import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.NetRequest;

public class DetailLoadTask extends CallbackTask {
    private FlowLoadParams flowParams;
    private DetailResponse request;

    public DetailLoadTask(ContextDelegate contextDelegate, TaskCallback<DetailResponse> callback,
                          DetailResponse r, FlowLoadParams flowParams) {
        super(contextDelegate, callback);
        this.request = r;
        this.flowParams = flowParams;
    }

    protected DetailResponse loadDetail(Void... params) {
        // The context comes through the base class's contextRef; if that reference has been
        // cleared, the first use inside the try throws, and the catch records it as the error.
        ContextDelegate contextDelegate = (ContextDelegate) contextRef.get();
        DetailResponse response = new DetailResponse();
        try {
            DefaultNetManager netManager = contextDelegate.getAppConfig().getService(DefaultNetManager.class);
            Bundle bundle = FlowBundles.toBundle(request.params);
            Bundle extraBundle = FlowBundles.buildRequestBundle(flowParams);
            Bundle finalBundle = FlowBundles.mergeBundles(bundle, extraBundle);
            String message;
            String apiPath = request.apiPath;
            // Only a method equal to post, ignoring case, sends a POST; null or any other value
            // sends a GET.
            if ("post".equalsIgnoreCase(request.method)) {
                NetRequest netRequest = new NetRequest.Builder(contextDelegate)
                        .setHostCode(1004)
                        .url(apiPath)
                        .postParams(finalBundle)
                        .build();
                message = netManager.post(netRequest).message();
            } else {
                NetRequest netRequest = new NetRequest.Builder(contextDelegate)
                        .setHostCode(1004)
                        .url(apiPath)
                        .params(finalBundle)
                        .build();

                message = netManager.get(netRequest).message();
            }
            Log.e("Detail", "doInBackground: message = " + message);
            response = DetailResponse.parseFromString(message);
            // CardListEngine is the key under which FlowPresenter registers its
            // CardListController.
            CardListEngine engine = contextDelegate.getResourceHelper().resolve(CardListEngine.class);
            response.content.cards = engine.parseCards(response.content.cardsJson);
        } catch (Throwable t) {
            error = t;
            Log.e("Detail", "doInBackground: throwable = " + error.getMessage());
        }
        return response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadDetail((Void[]) objects);
    }
}
