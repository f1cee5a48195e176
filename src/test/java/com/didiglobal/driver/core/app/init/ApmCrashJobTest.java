/*
 * The test keeps the default handler it found and restores it afterwards. It installs a recording
 * handler as the previous one, then runs the Apm job from ServiceLoader. The resulting handler is
 * fed two exceptions. One carries Play-services frames and is raised on a thread other than the
 * main one; the other is ordinary and raised on the test thread. Only the second should reach the
 * recording handler.
 */
package com.didiglobal.driver.core.app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.hook.ApmUncaughtExceptionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Apm" init job, found in the service table as InitManager finds it, puts the app's crash
 * handler in front of the one before it: a known Play-services crash off the main thread is swallowed, any other crash still
 * reaches the previous handler. Own sandbox (instrumentedPackages): the hook manager installs once
 * per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        instrumentedPackages = {"com.didiglobal.driver.core.support.util.hook"})
public class ApmCrashJobTest {

    // Captured when the test instance is created, before the test replaces it.
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void theApmJobSwallowsKnownSystemCrashesAndPassesOthersOn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final List<Throwable> passedOn = new ArrayList<>();
        // Installed before the job runs, so the job's handler has this one to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));

        // Runs every job named Apm; if none exists, the instanceof check that follows fails.
        for (InitJob job : ServiceLoader.create(InitJob.class)) {
            if ("Apm".equals(job.getName())) {
                job.execute(new LifecycleHost() {
                    @Override
                    public Application getApplication() {
                        return app;
                    }

                    @Override
                    public boolean isDebuggable() {
                        return true;
                    }
                });
            }
        }

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof ApmUncaughtExceptionHandler);

        // The stack shows Preconditions.checkState called from BasePendingResult.setResult, the
        // known Play-services case.
        IllegalStateException playServicesRace = new IllegalStateException("Results have already been set");
        playServicesRace.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("com.google.android.gms.common.internal.Preconditions", "checkState", "P.java", 1),
                new StackTraceElement("com.google.android.gms.common.api.internal.BasePendingResult", "setResult", "B.java", 2)});
        // A new, unstarted thread stands apart from the main thread, which is the off-main case
        // the handler swallows.
        handler.uncaughtException(new Thread("gms-worker"), playServicesRace);
        assertTrue(passedOn.isEmpty());

        IllegalStateException appBug = new IllegalStateException("app bug");
        // An ordinary exception on the test thread is not swallowed.
        handler.uncaughtException(Thread.currentThread(), appBug);
        assertEquals(1, passedOn.size());
        // The very same exception object reaches the previous handler, not a wrapper.
        assertSame(appBug, passedOn.get(0));
    }
}
