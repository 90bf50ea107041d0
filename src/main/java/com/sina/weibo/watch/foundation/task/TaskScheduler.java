/*
 * Lazily fetches the shared PausableThreadPool from ThreadPoolProvider on the first execute and
 * hands each BackgroundTask to it. Because BackgroundTask.execute must run on the main thread,
 * this method must as well.
 */
package com.sina.weibo.watch.foundation.task;

/**
 * 任务调度器, 负责把任务交给线程池执行
 */
public final class TaskScheduler {

    private PausableThreadPool scheduler;

    private TaskScheduler() {

    }

    public static TaskScheduler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void execute(BackgroundTask task) {
        if (null == scheduler) {
            scheduler = createExecutor();
        }
        task.execute(scheduler);
    }

    private PausableThreadPool createExecutor() {

        return createPool();
    }

    private PausableThreadPool createPool() {

        return ThreadPoolProvider.getInstance().getThreadPool();
    }

    private static class InstanceHolder {
        /**
         * The holder is initialised on the first getInstance call, and the JVM's
         * class-initialisation rules make that creation happen once.
         */
        private static TaskScheduler INSTANCE = new TaskScheduler();
    }
}
