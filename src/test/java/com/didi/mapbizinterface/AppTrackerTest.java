package com.didi.mapbizinterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.didi.mapbizinterface.common.AppStateMonitor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import executor.TaskExecutor;

/** The map trackers' start: once set up, the foreground follows the app's started pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppTrackerTest {

    @Test
    public void startedTrackingFollowsTheForeground() throws Exception {
        AppTracker.getInstance().initTracking(RuntimeEnvironment.getApplication());
        // The set-up is queued twice on the task thread; a task queued behind it from there runs last.
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(() -> TaskExecutor.execute(done::countDown));
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertFalse(AppStateMonitor.getInstance().isForeground());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppStateMonitor.getInstance().isForeground());
        page.pause().stop();
        assertFalse(AppStateMonitor.getInstance().isForeground());
    }
}
