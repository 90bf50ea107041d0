/*
 * Runs app configuration setup off the main thread and reports the outcome to a TaskCallback.
 * doInBackground hands off to initApp, which initializes the ActivityContext's app config only
 * when it is not already initialized and pads the run to at least 500 ms. onPostExecute passes the
 * Boolean to dispatchResult, which chooses onSuccess or onError. The context is held weakly, so a
 * context that has been collected gives a failed result instead of being kept alive.
 */
package com.sina.weibo.watch.main.feed.task;

import android.util.Log;

import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.context.ActivityContext;
import com.sina.weibo.watch.foundation.task.BackgroundTask;

import java.lang.ref.WeakReference;

public class AppInitTask extends BackgroundTask {

    protected WeakReference<ActivityContext> contextRef;
    private TaskCallback<Boolean> callback;

    public AppInitTask(ActivityContext context, TaskCallback<Boolean> callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Expects params to be a Void[]; any other array type makes this cast throw.
        return initApp((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        dispatchResult((Boolean) result);
    }

    protected Boolean initApp(Void... voids) {
        Log.d("AppInitTask", "AppInitTask.doInBackground: ");
        if (contextRef == null) {
            return false;
        }
        ActivityContext activityContext = contextRef.get();
        if (activityContext == null) {
            return false;
        }

        long startTime = System.currentTimeMillis();
        boolean isInit = activityContext.getAppConfig().isInitialized();
        Log.d("AppInitTask", "AppInitTask.doInBackground: before isInit = " + isInit);
        if (!isInit) {
            try {
                activityContext.getAppConfig().init(activityContext);
            } catch (Throwable t) {
                // A throw here would reach no callback and leave the splash waiting; it counts as
                // a failed init instead.
                Log.e("AppInitTask", "AppInitTask.doInBackground: init failed", t);
            }
            // Read again after init, so the result follows the config's own flag even when init
            // threw.
            isInit = activityContext.getAppConfig().isInitialized();
        }
        Log.d("AppInitTask", "AppInitTask.doInBackground: after isInit = " + isInit);

        long endTime = System.currentTimeMillis();
        // With init taking 120 ms, waitMills is 380 and the thread sleeps 380 ms; at 500 ms or
        // more it is zero or negative and there is no sleep.
        long waitMills = 500L - (endTime - startTime);
        if (waitMills > 0) {

            // 任务至少持续 500 毫秒
            try {
                Thread.sleep(waitMills);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isInit;
    }

    protected void dispatchResult(Boolean result) {
        if (result) {
            callback.onSuccess(result);
        } else {
            callback.onError(new Exception("App init fail."));
        }
    }
}
