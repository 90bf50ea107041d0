/*
 * Holds the item parsed from the launch URI and starts one DetailLoadTask per loadData call,
 * cancelling the previous task if it is still reachable.
 */
package com.sina.weibo.watch.feed.detail;

import android.os.Bundle;

import com.sina.weibo.watch.feed.detail.model.DetailResponse;
import com.sina.weibo.watch.feed.detail.task.DetailLoadTask;
import com.sina.weibo.watch.feed.flow.model.FlowLoadParams;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.task.TaskScheduler;

import java.lang.ref.WeakReference;

public class DetailModel implements DetailContract.DetailModelContract {
    private DetailContext context;
    private DetailResponse data;
    /**
     * Reused across loads; each loadData overwrites its type and extras.
     */
    private FlowLoadParams request = new FlowLoadParams();
    /**
     * Weak so a finished task can be garbage-collected; if it already was, there is nothing to
     * cancel.
     */
    private WeakReference<DetailLoadTask> requestRef;

    public DetailModel(DetailContext context) {
        this.context = context;
    }

    @Override
    public void setData(DetailResponse data) {
        this.data = data;
    }

    @Override
    public void loadData(TaskCallback<DetailResponse> callback) {
        //cancel previous load first
        if (requestRef != null && requestRef.get() != null) {
            DetailLoadTask oldTask = requestRef.get();
            // cancel(true) also requests interruption of a task that is already running.
            oldTask.cancel(true);
        }
        request.type = "pull_down";

        // A fresh Bundle per load so extras from an earlier request do not carry over.
        request.extras = new Bundle();

        // Held here as well: the weak reference alone may be cleared before the task starts.
        DetailLoadTask task = new DetailLoadTask(context, callback, data, request);
        requestRef = new WeakReference<>(task);
        TaskScheduler.getInstance().execute(task);
    }
}
