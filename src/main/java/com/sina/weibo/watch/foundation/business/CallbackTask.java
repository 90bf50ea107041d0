/*
 * Background task base that reports to a TaskCallback: onStart before the work begins, then either
 * onError or onSuccess once the result is delivered.
 */
package com.sina.weibo.watch.foundation.business;

import java.lang.ref.WeakReference;

import com.sina.weibo.watch.foundation.context.ContextDelegate;
import com.sina.weibo.watch.foundation.task.BackgroundTask;

public abstract class CallbackTask<Params, Progress, ResultType> extends BackgroundTask<Params, Progress, ResultType> {

    /**
     * Starts true, so isRunning reports true even before onPreExecute runs; only onPostExecute
     * clears it.
     */
    protected boolean running = true;

    /**
     * 以弱引用持有Context对象。
     */
    protected WeakReference<ContextDelegate> contextRef;


    /**
     * If a subclass stores a Throwable here before onPostExecute, the callback gets onError
     * instead of onSuccess.
     */
    protected Throwable error;

    public CallbackTask(ContextDelegate contextWrapper, TaskCallback<ResultType> callback){
        // Held weakly so a queued or long-running task does not keep the context from being
        // garbage-collected.
        this.contextRef = new WeakReference<ContextDelegate>(contextWrapper);
        this.callback = callback;
    }

    /**
     * 在继承CallbackTask的子类中如果需要处理onPre,onPost,必须调用super的相应方法
     */
    @Override
    protected void onPreExecute() {
        this.running = true;
        if (callback!=null) {
            callback.onStart();
        }
    }

    /**
     * 在继承CallbackTask的子类中如果需要处理onPre,onPost,必须调用super的相应方法
     */
    @Override
    protected void onPostExecute(ResultType resultType) {
        this.running = false;
        if (error!=null && callback!=null) {
            callback.onError(error);
            return;
        }
        if (callback!=null) {
            callback.onSuccess(resultType);
        }
    }

    public boolean isRunning(){
        return this.running;
    }
    private TaskCallback<ResultType> callback;
}
