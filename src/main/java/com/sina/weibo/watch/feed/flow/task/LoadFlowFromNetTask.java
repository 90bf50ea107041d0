/*
 * Background task that fetches one page of a flow from the network and turns the response into a
 * FlowData with parsed cards. Request parameters come from the channel's paramJson, merged through
 * FlowBundles with the paging and load-type values of FlowLoadParams, while the params' headers go
 * to the request builder. Any failure, including a null requestParams or flowParams, ends up in
 * the inherited error field.
 */
package com.sina.weibo.watch.feed.flow.task;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.feed.flow.model.FlowLoadParams;
import com.sina.weibo.watch.feed.flow.model.LoadParams;
import com.sina.weibo.watch.feed.flow.util.FlowBundles;
import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.network.DefaultNetManager;
import com.sina.weibo.watch.foundation.network.NetRequest;

public class LoadFlowFromNetTask extends
        CallbackTask<Void, Void, FlowData> {

    // region Fields.

    private LoadParams requestParams;
    private FlowLoadParams flowParams;

    // endregion

    // region Ctor.

    public LoadFlowFromNetTask(ContextDelegate contextDelegate,
                               TaskCallback<FlowData> callback, LoadParams requestParams,
                               FlowLoadParams flowParams) {
        super(contextDelegate, callback);
        this.requestParams = requestParams;
        this.flowParams = flowParams;
    }

    // endregion

    // region Task.

    @Override
    protected FlowData doInBackground(Void... params) {
        Log.d("Flow", "LoadFlowFromNetTask.doInBackground: ");
        ContextDelegate contextDelegate = contextRef.get();
        if (contextDelegate == null) {
            return null;
        }

        FlowData flowData = null;

        try {
            DefaultNetManager netManager = contextDelegate.getAppConfig().getService(DefaultNetManager.class);

            Bundle extraBundle = FlowBundles.toBundle(requestParams.paramJson);
            Log.d("Flow", "extrasBundle:" + extraBundle.toString());

            Bundle paramsBundle = FlowBundles.buildRequestBundle(flowParams);
            Log.d("Flow", "loadOrMoreBundle:" + paramsBundle.toString());

            // Paging values are merged last, so they override same-named keys from the channel
            // params; a non-empty max_id then removes since_id.
            Bundle bundle = FlowBundles.mergeBundles(extraBundle, paramsBundle);
            Log.d("Flow", "targetBundle:" + bundle.toString());

            NetRequest.Builder builder = new NetRequest
                    .Builder(contextDelegate)
                    .setHostCode(1004)
                    .url(requestParams.url)
                    .params(flowParams.headers);

            // The method check ignores case. Any value other than get, including null, sends a
            // POST with the bundle as post parameters.
            String code = ("get".equalsIgnoreCase(requestParams.method)
                    ? netManager.get(builder.params(bundle).build())
                    : netManager.post(builder.postParams(bundle).build())).message();
            Log.e("Flow", "doInBackground: message = " + code);
            // parse throws for an empty or non-JSON body, which leaves flowData null.
            flowData = FlowData.parse(code);
            CardListEngine cardListEngine = contextDelegate.getResourceHelper().resolve(CardListEngine.class);
            if (cardListEngine == null) {
                throw new Exception("CardListEngine should init.");
            }
            // If card parsing fails, the parsed flowData is still returned with error set.
            flowData.cardList = cardListEngine.parseCards(flowData.cards);
        } catch (Throwable ex) {
            error = ex;
            Log.e("Flow", "LoadFlowFromNetTask.doInBackground: throwable = " + ex.getMessage());
        }
        return flowData;
    }
    // endregion
}
