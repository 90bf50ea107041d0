/*
 * Runs doInBackground on an Executor by submitting a ResultFuture that wraps the worker callable.
 * The results come back through a Handler on the main looper, where onPostExecute,
 * onProgressUpdate or onCancelled run. execute moves status from PENDING to RUNNING, and finish
 * moves it to FINISHED, so each instance can run only once. The message codes are shared with
 * ResultFuture: 1 carries the result, 2 carries progress and 3 signals cancellation.
 */
package com.sina.weibo.watch.foundation.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * 异步任务处理器, 务必保证在主线程调用 {@link #execute(Executor)} 方法.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    public int getPriority() {
        return mPriority;
    }

    public Params[] getParams() {
        return mParams;
    }

    public void setParams(Params[] params) {
        this.mParams = params;
    }

    public enum Status { PENDING, RUNNING, FINISHED }

    /**
     * Pairs a task with its payload so that the single main-looper handler can call back the right
     * instance; for code 1, mData[0] is the result.
     */
    static class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] mData;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            mData = data;
        }
    }
    // 执行任务的状态
    private volatile Status status = Status.PENDING;
    // 线程的优先级
    private int mPriority = 5;
    // handler 返回执行结果
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message result) {
            TaskResult taskResult = (TaskResult) result.obj;
            switch (result.what) {
                // 任务执行完成
                case 1:
                    // finish runs onPostExecute first and only then marks the task FINISHED.
                    taskResult.task.finish(taskResult.mData[0]);
                    // Clearing obj drops the message's reference to the result once it has been
                    // delivered.
                    result.obj = null;
                    break;

                // 进度更新
                case 2:
                    // The whole array is passed, so one progress message may carry several values.
                    taskResult.task.onProgressUpdate(taskResult.mData);
                    break;
                // 当前任务已经被取消
                case 3:
                    taskResult.task.onCancelled();
                    break;
            }
        }
    };

    // 线程池执行队列参数
    private Params[] mParams;

    private final TaskCallable<Params, Result> worker = new TaskCallable<Params, Result>() {

        @Override
        public Result call() {
            Log.d(TAG, "call: ");
            // In Process.setThreadPriority's scale, larger numbers mean lower priority, so 5 runs
            // below the default of 0. The pool thread keeps this priority for the tasks it runs
            // later.
            android.os.Process.setThreadPriority(mPriority);

            // The worker reads the outer task's mParams directly, not the params field that
            // execute copies into it.
            return doInBackground(mParams);
        }
    };

    /**
     * Being an inner class, it needs an enclosing BackgroundTask. Its Comparable type is required
     * because the pool queues work in a PriorityBlockingQueue. priority is copied from the
     * callable once, at construction.
     */
    abstract class PriorityFutureTask extends FutureTask<Result>
                                        implements Comparable<Object> {

        int priority;

        public PriorityFutureTask(TaskCallable callable) {
            super(callable);
            priority = callable.priority;
        }
    }

    private static final String TAG = "AsyncTask";
    // 真正需要的线程执行任务
    private final FutureTask<Result> mFuture = new ResultFuture(this, worker);

    protected void onPreExecute() {

    }

    /**
     * Runs on a pool thread, so it must not touch views.
     */
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {

    }


    protected void onProgressUpdate(Progress... values) {

    }

    protected void onCancelled() {

    }

    /**
     * Cancelling completes the future, whose done() posts code 3 so that onCancelled runs on the
     * main thread; passing true also interrupts a running worker.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mFuture.cancel(mayInterruptIfRunning);
    }

    private void finish(Result result) {
        onPostExecute(result);
        status = Status.FINISHED;
    }

    /**
     * Must be called on the main thread, because onPreExecute runs synchronously on the calling
     * thread. A second call throws, whether the task is still RUNNING or already FINISHED.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Executor executor) {
        if (status != Status.PENDING) {
            switch (status) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");

                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed ("
                                    + "a task can be executed only once)");

                default:
                    // 啥也不干
            }
        }

        status = Status.RUNNING;

        // onPreExecute finishes before the future is submitted, so whatever it prepares is ready
        // before doInBackground starts.
        onPreExecute();
        worker.params = getParams();
        worker.priority = getPriority();
        executor.execute(mFuture);

        return this;
    }

    /**
     * Carries params and priority alongside the callable; priority starts at 10 until execute
     * overwrites it.
     */
    static abstract class TaskCallable<Params, Result> implements Callable<Result> {
        Params[] params;
        int priority = 10;
    }
}
