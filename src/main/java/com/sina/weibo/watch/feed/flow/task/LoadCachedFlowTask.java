/*
 * Background task that reads one cached flow by id through FlowCacheManager and rebuilds its card
 * list with the CardListEngine resolved from the context. Failures are logged and stored in the
 * inherited error field instead of being thrown.
 */
package com.sina.weibo.watch.feed.flow.task;

import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.watch.cardlist.CardListEngine;
import com.sina.weibo.watch.feed.flow.cache.FlowCacheManager;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class LoadCachedFlowTask extends CallbackTask<String, Void, FlowData> {
    public LoadCachedFlowTask(ContextDelegate contextDelegate, TaskCallback<FlowData> callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected FlowData doInBackground(String... params) {
        Log.d("Flow", "LoadFlowFromCacheTask.doInBackground: ");
        ContextDelegate contextDelegate = contextRef.get();
        // A cleared context reference, missing params or an empty id each return null without
        // setting error.
        if (contextDelegate == null) {
            return null;
        }

        if (params == null || params.length == 0) {
            return null;
        }
        String id = params[0];
        Log.d("Flow", "LoadFlowFromCacheTask:" + "id = " + id);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        FlowData flowData = null;
        try {
            flowData = FlowCacheManager.getInstance().loadFlow(id);
            if (flowData == null) {
                // A cache miss is reported through error, with a null result.
                throw new Exception("Get FlowStruct from db fail.");
            }
            CardListEngine cardListEngine = contextDelegate.getResourceHelper().resolve(CardListEngine.class);
            if (cardListEngine == null) {
                throw new Exception("CardListEngine should init.");
            }
            // If card parsing throws, the loaded FlowData is still returned along with the
            // recorded error, and its cardList stays null.
            flowData.cardList = cardListEngine.parseCards(flowData.cards);
        } catch (Throwable throwable) {
            error = throwable;
            Log.e("Flow", "LoadFlowFromCacheTask: throwable = " + throwable.getMessage());
        }
        return flowData;
    }
}
