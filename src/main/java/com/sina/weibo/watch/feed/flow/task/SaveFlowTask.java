/*
 * Background task that writes one FlowData to the cache through FlowCacheManager and reports true
 * on success, false otherwise.
 */
package com.sina.weibo.watch.feed.flow.task;

import android.util.Log;

import com.sina.weibo.watch.feed.flow.cache.FlowCacheManager;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.foundation.business.CallbackTask;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ContextDelegate;

public class SaveFlowTask extends CallbackTask<FlowData, Void, Boolean> {

    public SaveFlowTask(ContextDelegate contextDelegate, TaskCallback<Boolean> callback) {
        super(contextDelegate, callback);
    }

    @Override
    protected Boolean doInBackground(FlowData... params) {
        Log.d("Flow", "CacheFlowTask.doInBackground: ");
        // Empty params or a null flow return false without setting error.
        if (params == null || params.length == 0) {
            return false;
        }
        FlowData flowData = params[0];
        if (flowData == null) {
            Log.e("Flow", "CacheFlowTask: FlowStruct is null");
            return false;
        }

        Log.e("Flow", "CacheFlowTask: FlowStruct id is " + flowData.id);
        Log.e("Flow", "CacheFlowTask: FlowStruct cardsString is " + flowData.cards);
        Log.e("Flow", "CacheFlowTask: FlowStruct sinceId is " + flowData.sinceId);

        try {
            // The DAO uses insert-or-replace, so saving an id that is already cached replaces the
            // earlier snapshot; cardList is not stored.
            FlowCacheManager.getInstance().saveFlow(flowData);
            Log.e("Flow", "CacheFlowTask: success");
        } catch (Throwable throwable) {
            error = throwable;
            Log.e("Flow", "CacheFlowTask: throwable = " + throwable.getMessage());
            return false;
        }
        return true;
    }
}
