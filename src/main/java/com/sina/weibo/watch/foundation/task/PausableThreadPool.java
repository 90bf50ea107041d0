/*
 * A ThreadPoolExecutor in which every worker, just before starting a task, waits on the resumed
 * condition for as long as paused is true.
 */
package com.sina.weibo.watch.foundation.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 在{@see java.util.concurrent.ThreadPoolExecutor} 基础上封装的线程池,
 * 执行任务前若处于暂停状态则等待恢复
 */
public final class PausableThreadPool extends ThreadPoolExecutor {

    /**
     * paused is read only while pauseLock is held, and waiting workers wake only when resumed is
     * signalled.
     */
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumed = pauseLock.newCondition();

    public PausableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                              TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        pauseLock.lock();
        try {
            while (paused) resumed.await();
        } catch (InterruptedException ie) {
            // An interrupt while waiting is re-asserted on the worker thread, and beforeExecute
            // then returns normally, so the task runs even though the pool is still paused.
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

}
