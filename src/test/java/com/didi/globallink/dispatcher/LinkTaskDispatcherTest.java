/*
 * Robolectric tests for LinkTaskDispatcher. Small LinkTask subclasses record their name in the
 * static started list when executed; each test queues instances with addAppStartTask2, calls start
 * with the application, then reads started or a failure counter. The tests check that a task run
 * off the main thread starts, that dependencies decide start order, that a dependency cycle starts
 * nothing, and that the callback fires only once a task's timeout has passed.
 */
package com.didi.globallink.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.globallink.task.LinkTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.pagelink.PageLinkListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkTaskDispatcherTest {
    /**
     * Static and shared by every task class, so each test that reads it clears it first;
     * failureIsReportedOnlyAfterTheTaskTimedOut adds to it but never reads it.
     */
    private static final List<String> started = new ArrayList<>();

    public static class First extends LinkTask {
        @Override
        public void execute(PageLinkListener pageLinkCallback) {
            started.add("First");
        }
    }

    public static class Second extends LinkTask {
        @Override
        public List<Class<? extends LinkTask>> getDependencies() {
            // Names its dependency by class, not by instance; the test hands the dispatcher a
            // First instance separately.
            return Collections.singletonList(First.class);
        }

        @Override
        public void execute(PageLinkListener pageLinkCallback) {
            started.add("Second");
        }
    }

    public static class Loop extends LinkTask {
        @Override
        public List<Class<? extends LinkTask>> getDependencies() {
            // Depends on itself, the smallest possible cycle.
            return Collections.singletonList(Loop.class);
        }

        @Override
        public void execute(PageLinkListener pageLinkCallback) {
            started.add("Loop");
        }
    }

    public static class OffMain extends LinkTask {
        @Override
        public boolean isRunOnMainThread() {
            return false;
        }

        @Override
        public void execute(PageLinkListener pageLinkCallback) {
            started.add("OffMain");
        }
    }

    @Test
    public void taskOffTheMainThreadStarts() {
        started.clear();
        // The assertion runs straight after start with no looper idling, so the off-main task must
        // already have executed when start returns.
        LinkTaskDispatcher.create().addAppStartTask2(new OffMain())
                .start((Application) RuntimeEnvironment.getApplication());
        assertEquals(List.of("OffMain"), started);
    }

    public static class Slow extends LinkTask {
        @Override
        public long getTimeout() {
            return 1000;
        }

        /**
         * execute never calls pageLinkCallback, so this task never reports completion of its own.
         */
        @Override
        public void execute(PageLinkListener pageLinkCallback) {
            started.add("Slow");
        }
    }

    @Test
    public void failureIsReportedOnlyAfterTheTaskTimedOut() throws Exception {
        AtomicInteger failures = new AtomicInteger();
        LinkTaskDispatcher.create().addAppStartTask2(new Slow()).setCallback(failures::incrementAndGet)
                .start((Application) RuntimeEnvironment.getApplication());

        // 300 ms of real time is well short of the 1000 ms timeout, so no failure may be counted
        // yet, even after the main looper is idled.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, failures.get());

        // Polls for up to 5 s of real time, idling the main looper every 50 ms so a failure posted
        // there gets run. Exactly one failure must arrive, not one per poll.
        long end = System.currentTimeMillis() + 5000;
        while (failures.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, failures.get());
    }

    @Test
    public void tasksStartAfterTheTasksTheyDependOn() {
        started.clear();
        // Second is added before First, yet started must read First then Second, so order comes
        // from getDependencies and not from the order of adding.
        LinkTaskDispatcher.create().addAppStartTask2(new Second()).addAppStartTask2(new First())
                .start((Application) RuntimeEnvironment.getApplication());
        assertEquals(List.of("First", "Second"), started);
    }

    @Test
    public void dependencyCycleStartsNothing() {
        started.clear();
        // start must return normally and run no task, Loop included.
        LinkTaskDispatcher.create().addAppStartTask2(new Loop())
                .start((Application) RuntimeEnvironment.getApplication());
        assertTrue(started.isEmpty());
    }
}
