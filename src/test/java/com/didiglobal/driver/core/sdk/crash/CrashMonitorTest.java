package com.didiglobal.driver.core.sdk.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start-up crash guard as DriverApplicationLifecycleListener installs it on attach: with the
 * safe-mode toggle on, a crash inside the watch window is counted (and still handed to the
 * previous handler); once the count reaches max_crash_time the next launch resets it (safe mode
 * without cache wipe); a crash after the window has passed is not counted.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashMonitorTest {

    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Throwable> passedOn = new ArrayList<>();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    private Thread.UncaughtExceptionHandler launch(Application app) {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        new CrashMonitor(app).install();
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @Test
    public void crashesInTheWatchWindowAreCountedUntilSafeModeResetsThem() {
        ApolloParams params = new ApolloParams();
        params.put("monitor_time", 10);
        params.put("max_crash_time", 2);
        params.put("recovery_enable", 0);
        ApolloClient.setToggle("global_driver_safe_model_apollo", true, params);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = SharedPreferencesHookUtils.openPreferences(app, "driver_crash_monitor", Context.MODE_PRIVATE);

        RuntimeException crash = new IllegalStateException("boom at start");
        launch(app).uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, prefs.getInt("crash_count", 0));
        assertSame(crash, passedOn.get(0));
        assertTrue(prefs.getString("crash_info", "").startsWith("java.lang.IllegalStateException: boom at start"));

        launch(app).uncaughtException(Thread.currentThread(), crash);
        assertEquals(2, prefs.getInt("crash_count", 0));

        // The third launch meets max_crash_time: safe mode resets the record.
        launch(app);
        assertEquals(0, prefs.getInt("crash_count", 0));

        // Surviving the 10-second window clears the watch; a later crash is not counted.
        Thread.UncaughtExceptionHandler monitor = launch(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        monitor.uncaughtException(Thread.currentThread(), crash);
        assertEquals(0, prefs.getInt("crash_count", 0));
    }
}
