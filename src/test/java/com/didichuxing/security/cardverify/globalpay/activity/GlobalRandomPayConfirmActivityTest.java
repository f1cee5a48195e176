/*
 * Opens the random-pay confirm page through its static start helper and builds the activity from
 * the intent Robolectric recorded. It then recreates the page the way a rotation would and clicks
 * the close view on the new instance. The callback passed to start must receive exactly one
 * CODE_CANCELLED, so the result has to reach it after recreation.
 */
package com.didichuxing.security.cardverify.globalpay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.didichuxing.security.cardverify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import verify.PayParam2;
import verify.VerifyLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalRandomPayConfirmActivityTest {

    /** A rotation rebuilds the confirm page; closing the rebuilt page still reaches the caller. */
    @Test
    public void aPageRebuiltAfterARotationStillReportsTheClose() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        // The lambda only records the result code; the message is ignored.
        GlobalRandomPayConfirmActivity.start(app, new PayParam2.Builder(app).cardIndex("c1").build(), "A small amount will be charged",
                (code, msg) -> codes.add(code));
        // getNextStartedActivity returns the intent that start issued, and setup runs the page
        // through create, start and resume.
        ActivityController<GlobalRandomPayConfirmActivity> page = Robolectric.buildActivity(
                GlobalRandomPayConfirmActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // recreate destroys the first instance and builds a new one; page.get() afterwards returns
        // the new one.
        page.recreate();

        page.get().findViewById(R.id.iv_close).performClick();

        // A single-element list, so a second report, for example from the destroyed first
        // instance, fails the test as much as no report does.
        assertEquals(List.of(VerifyLauncher.CODE_CANCELLED), codes);
    }
}
