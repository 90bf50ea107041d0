/*
 * Starts flow loads and saves as tasks on the shared TaskScheduler and reports results through the
 * caller's TaskCallback. One FlowLoadParams object is reused by every net load: pull-down marks it
 * pull_down and resets its extras, while load-more applies paging state from the action bean and
 * marks it load_more. Net and save tasks are held by weak references, so a new pull-down or save
 * can cancel the previous one while it is still reachable.
 */
package com.sina.weibo.watch.feed.flow;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.watch.cardlist.common.model.ActionBean;
import com.sina.weibo.watch.feed.flow.model.FlowData;
import com.sina.weibo.watch.feed.flow.model.FlowLoadParams;
import com.sina.weibo.watch.feed.flow.model.LoadParams;
import com.sina.weibo.watch.feed.flow.task.LoadCachedFlowTask;
import com.sina.weibo.watch.feed.flow.task.LoadFlowFromNetTask;
import com.sina.weibo.watch.feed.flow.task.SaveFlowTask;
import com.sina.weibo.watch.feed.flow.util.FlowBundles;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.task.TaskScheduler;

import java.lang.ref.WeakReference;

public class FlowModel implements FlowContract.Model {
    private FlowHost context;
    /**
     * Header entries are merged into the existing bundle with putAll, so keys from earlier loads
     * stay unless they are overwritten.
     */
    private FlowLoadParams params = new FlowLoadParams();
    /**
     * Shared by pull-down and load-more, so a pull-down also cancels a load-more that is still
     * referenced here.
     */
    private WeakReference<LoadFlowFromNetTask> netTask;
    private WeakReference<SaveFlowTask> updateTask;
    private LoadParams source;

    FlowModel(FlowHost context) {
        this.context = context;
    }

    @Override
    public void setSource(LoadParams source) {
        this.source = source;
    }

    @Override
    public void updateFlow(FlowData flowData) {
        if (null != updateTask && null != updateTask.get()) {
            updateTask.get().cancel(true);
        }
        // Held here as well: the weak reference alone may be cleared before the task starts.
        SaveFlowTask task = new SaveFlowTask(context, null);
        updateTask = new WeakReference<>(task);
        task.setParams(new FlowData[]{flowData});
        TaskScheduler.getInstance().execute(task);
    }

    @Override
    public void loadFromCache(TaskCallback<FlowData> callback) {
        Log.d("Flow", "FlowModel.loadFlowFromCache: ");
        LoadCachedFlowTask task = new LoadCachedFlowTask(context, callback);
        // source must be set through setSource first, or this dereferences null.
        task.setParams(new String[]{source.extra});
        TaskScheduler.getInstance().execute(task);
    }

    @Override
    public void loadFromNet(TaskCallback<FlowData> callback) {
        Log.d("Flow", "FlowModel.loadFlowFromNet: ");
        if (null != netTask && null != netTask.get()) {
            netTask.get().cancel(true);
        }
        Bundle headers = new Bundle();
        headers.putInt("refresh", 0);
        headers.putString("isPageUp", "1");
        headers.putString("scenes", "0");
        this.params.headers.putAll(headers);

        this.params.type = "pull_down";
        // Each pull-down starts with empty extras, dropping whatever an earlier load left there.
        this.params.extras = new Bundle();
        LoadFlowFromNetTask task = new LoadFlowFromNetTask(context, callback, source, params);
        netTask = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);
    }

    @Override
    public void loadMore(ActionBean actionBean, TaskCallback<FlowData> callback) {
        FlowBundles.applyPagingState(this.params, actionBean);
        // While the last net task runs, load-more is dropped and reported as an error.
        if (null != netTask && null != netTask.get() && netTask.get().isRunning()) {
            callback.onError(new IllegalStateException("A load is already running."));
            return;
        }
        this.params.type = "load_more";
        LoadFlowFromNetTask task = new LoadFlowFromNetTask(context, callback, source, params);
        netTask = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);

    }
}
