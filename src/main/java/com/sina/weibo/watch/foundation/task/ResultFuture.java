/*
 * Turns the outcome of a BackgroundTask's worker into a message on the owner's main-looper
 * handler, sending code 1 with the result on success and code 3 on cancellation. Interruption and
 * execution failures are rethrown as RuntimeException. done() runs on whichever thread completes
 * the future: the pool thread, or the thread calling cancel.
 */
package com.sina.weibo.watch.foundation.task;

import android.os.Message;
import android.support.annotation.NonNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class ResultFuture extends BackgroundTask.PriorityFutureTask {

    final BackgroundTask owner;
    ResultFuture(BackgroundTask owner, BackgroundTask.TaskCallable callable) {
        // The qualified owner.super(...) call is needed because PriorityFutureTask is an inner
        // class and needs an enclosing BackgroundTask instance.
        owner.super(callable);
        this.owner = owner;
    }

    @Override
    protected void done() {
        Object result;
        Message message;
        try {
            // done() is called only after completion, so get() returns at once rather than
            // blocking.
            result = get();
        } catch (InterruptedException e) {
            // 等待结果时线程被中断, 继续抛
            throw new RuntimeException("An error occur while execute doInBackground().");
        } catch (ExecutionException e) {
            // 执行任务的时候出现了错误
            throw new RuntimeException("An error occur while execute doInBackground().");
        } catch (CancellationException ex) { // 当前任务已经被取消了
            // The payload is null because the handler's code 3 branch reads only the task.
            message = owner.mHandler.obtainMessage(3,
                    new BackgroundTask.TaskResult(owner, (Object[]) null));
            message.sendToTarget();
            return;
        } catch (Throwable t) {
            throw new RuntimeException("An error occur while execute doInBackground().");
        }

        // 任务执行成功, 所有的流程都正常
        message = owner.mHandler.obtainMessage(1,
                new BackgroundTask.TaskResult(owner, result));
        message.sendToTarget();
    }

    @Override
    public int compareTo(@NonNull Object other) {
        // Every ResultFuture compares equal, so the priority queue imposes no order among them and
        // does not promise first-in-first-out for ties.
        return 0;
    }
}
