/*
 * Checks the use-case base class through SaveCurrentLoc, using a ConfigRepository built as a
 * dynamic proxy. The proxy records each call's first four arguments and returns an Observable that
 * notes its thread and emits the fourth argument. Two single-thread executors named "work" and
 * "post" serve as the ThreadExecutor and the PostExecutionThread scheduler. The first test checks
 * that the repository receives the parsed values, that the work runs on "work" and that onNext
 * runs on "post". The second test blocks "work", disposes the use case before its work can start,
 * and checks that nothing is delivered.
 */
package com.zennevex.shikamaru.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The use case base: work on the ThreadExecutor, results on the PostExecutionThread. */
public class UseCaseTest {

    /**
     * Holds one entry per repository call: the method name followed by the first four arguments,
     * separated by spaces.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Written on whatever thread subscribes to the repository's Observable and read by the test
     * thread, hence volatile.
     */
    private volatile String workThread;

    /**
     * The handler reads args[0] through args[3], so it only serves ConfigRepository methods that
     * take at least four arguments.
     */
    private final ConfigRepository repository = (ConfigRepository) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ConfigRepository.class}, (proxy, method, args) -> {
                calls.add(method.getName() + " " + args[0] + " " + args[1] + " " + args[2] + " " + args[3]);
                // fromCallable defers the body until subscription, so workThread names the thread
                // the use case subscribes on rather than the caller's.
                return Observable.fromCallable(() -> {
                    workThread = Thread.currentThread().getName();
                    return (String) args[3];
                });
            });

    /**
     * Named threads let the assertions tell where the work ran and where the result was delivered.
     */
    private final ExecutorService work = Executors.newSingleThreadExecutor(r -> new Thread(r, "work"));
    private final ExecutorService post = Executors.newSingleThreadExecutor(r -> new Thread(r, "post"));
    /**
     * Every Runnable the use case hands to the ThreadExecutor runs on the single "work" thread.
     */
    private final ThreadExecutor threadExecutor = work::execute;
    private final PostExecutionThread postThread = new PostExecutionThread() {
        @Override
        public Scheduler getScheduler() {
            // Wrapping the post executor makes the use case's observeOn deliver every callback on
            // the "post" thread.
            return Schedulers.from(post);
        }
    };

    @Test
    public void savesTheParsedPointOnTheExecutorAndAnswersOnThePostThread() throws Exception {
        SaveCurrentLoc saveCurrentLoc = new SaveCurrentLoc(repository, threadExecutor, postThread);
        CountDownLatch done = new CountDownLatch(1);
        List<String> seen = new ArrayList<>();
        // The fourth array element is what the proxy's Observable emits, so the observer should
        // see "上海@post".
        saveCurrentLoc.execute(new DefaultObserver<String>() {
            @Override
            public void onNext(String city) {
                seen.add(city + "@" + Thread.currentThread().getName());
            }

            @Override
            public void onComplete() {
                done.countDown();
            }
        }, new String[] {"310000", "121.47", "31.23", "上海", "人民广场"});

        // Waits up to five seconds for onComplete; calls, workThread and seen are read only after
        // the latch opens.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("saveCurrentLoc 310000 121.47 31.23 上海", calls.get(0));
        assertEquals("work", workThread);
        assertEquals("上海@post", seen.get(0));
    }

    @Test
    public void disposeStopsDelivery() throws Exception {
        CountDownLatch blocked = new CountDownLatch(1);
        // Occupies the only "work" thread, so the use case's subscription queues behind this task
        // and dispose happens before it can start.
        work.execute(() -> {
            try {
                blocked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        SaveCurrentLoc saveCurrentLoc = new SaveCurrentLoc(repository, threadExecutor, postThread);
        List<String> seen = new ArrayList<>();
        saveCurrentLoc.execute(new DefaultObserver<String>() {
            @Override
            public void onNext(String city) {
                seen.add(city);
            }
        }, new String[] {"310000", "121.47", "31.23", "上海", "人民广场"});
        // Disposes while the work is still queued, before the blocking task is released.
        saveCurrentLoc.dispose();
        blocked.countDown();
        // Shutting down and awaiting both executors lets every queued task finish, so an empty
        // seen shows the disposal worked and not just that delivery was slow.
        work.shutdown();
        assertTrue(work.awaitTermination(5, TimeUnit.SECONDS));
        post.shutdown();
        assertTrue(post.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(0, seen.size());
    }
}
