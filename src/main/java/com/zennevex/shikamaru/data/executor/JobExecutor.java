/*
 * Runs use-case work on one shared thread pool: execute hands each Runnable to a
 * ThreadPoolExecutor whose threads come from JobThreadFactory and are named with a rising counter.
 */
package com.zennevex.shikamaru.data.executor;

import android.support.annotation.NonNull;

import com.zennevex.shikamaru.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用例的后台线程池
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    JobExecutor() {
        // With an unbounded LinkedBlockingQueue, tasks beyond the 3 core threads wait in the queue
        // instead of starting extra threads, so at most 3 run at once.
        this.threadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    /**
     * Returns at once; the runnable runs later on a pool thread, taken from the queue in arrival
     * order once the core threads are busy.
     */
    @Override
    public void execute(@NonNull Runnable runnable) {
        this.threadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        /**
         * Counts the threads made, giving the names android_0, android_1 and so on.
         */
        private int counter = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
