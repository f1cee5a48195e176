package com.didiglobal.driver.core.app.init.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didichuxing.driver.sdk.DriverApplication;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The CrashHandler start-up job: once the app has started, an Rx error that no subscriber took is
 * handed to the current thread's uncaught-exception handler, except an undeliverable one, which
 * is dropped.
 */
// Own sandbox (instrumentedPackages): RxJava's error handler lives once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"io.reactivex.plugins"})
public class CrashHandlerJobTest {

    @Test
    public void rxErrorsReachTheThreadsHandlerButUndeliverableOnesAreDropped() {
        assertSame(DriverApplication.class, RuntimeEnvironment.getApplication().getClass());
        final AtomicReference<Throwable> caught = new AtomicReference<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> caught.set(e));
        try {
            RxJavaPlugins.onError(new UndeliverableException(new IllegalStateException("late")));
            assertNull(caught.get());

            IllegalStateException error = new IllegalStateException("no subscriber");
            RxJavaPlugins.onError(error);
            assertSame(error, caught.get());
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
    }
}
