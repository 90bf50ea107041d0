/*
 * Lazily builds one shared PausableThreadPool, sized from the CPU count, with an unbounded
 * PriorityBlockingQueue and a rejection handler that enlarges the pool and resubmits the task.
 */
package com.sina.weibo.watch.foundation.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 提供后台任务使用的线程池
 */
public final class ThreadPoolProvider {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 CPUs this is max(2, min(7, 4)) = 4, and with 2 CPUs it is max(2, min(1, 4)) = 2; the
     * maximum for 8 CPUs is 17.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    private PausableThreadPool pool;

    private ThreadPoolProvider() {

    }

    public static ThreadPoolProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public PausableThreadPool getThreadPool() {
        if (null == pool) {
            // The unbounded queue accepts every offer, so the executor grows past CORE_POOL_SIZE
            // only if an offer fails. Queued tasks must be Comparable because no comparator is
            // given. The 30-second keep-alive applies only to threads above the core size.
            pool = new PausableThreadPool(CORE_POOL_SIZE,
                    MAXIMUM_POOL_SIZE,
                    30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>());

            pool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Once the executor is shut down, the rejected task is dropped without an
                    // error.
                    if (null != executor && !executor.isShutdown()) {
                        int size = executor.getMaximumPoolSize();
                        // Raises the cap by one, for example from 17 to 18, and then resubmits the
                        // same task.
                        executor.setMaximumPoolSize(++size);
                        executor.execute(r);
                    }
                }
            });
        }

        return pool;
    }

    private static class InstanceHolder {
        private static ThreadPoolProvider INSTANCE = new ThreadPoolProvider();
    }
}
