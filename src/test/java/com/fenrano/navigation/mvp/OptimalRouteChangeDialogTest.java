/*
 * Opens OptimalRouteChangeDialog on a Robolectric activity with a five-second countdown and a
 * callback that logs show, hide, finish with its timeout flag, and cancel into a shared list. The
 * test then advances looper time or clicks a button. It checks the order of the logged events and
 * whether the dialog still shows.
 */
package com.fenrano.navigation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fenrano.navigation.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The better-route prompt the navigation presenter shows: OK counts down five seconds, then switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptimalRouteChangeDialogTest {

    /**
     * JUnit makes a new test instance for each method, so the list starts empty in each test; the
     * second test clears it before opening another prompt.
     */
    private final List<String> events = new ArrayList<>();

    private OptimalRouteChangeDialog.IOptimalRouteTipsCallback recorder() {
        return new OptimalRouteChangeDialog.IOptimalRouteTipsCallback() {
            @Override public void onShow(int height) { events.add("show"); }
            @Override public void onHide() { events.add("hide"); }
            @Override public void onFinish(boolean isTimeOut) { events.add("finish:" + isTimeOut); }
            @Override public void onCancelClick() { events.add("cancel"); }
        };
    }

    /**
     * Shows the prompt and idles the looper so posted show work runs; the caller gets a prompt
     * that is already showing, with "show" logged.
     */
    private OptimalRouteChangeDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptimalRouteChangeDialog prompt = new OptimalRouteChangeDialog(activity, true, recorder());
        prompt.setTipsSeconds(5);
        assertTrue(prompt.show());
        ShadowLooper.idleMainLooper();
        assertTrue(prompt.isShowing());
        assertTrue(events.contains("show"));
        return prompt;
    }

    @Test
    public void theNewRouteIsTakenWhenTheCountdownRunsOut() {
        OptimalRouteChangeDialog prompt = open();
        // Four of the five seconds pass: the dialog still shows and no timeout finish has been
        // logged yet.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(prompt.isShowing());
        assertFalse(events.contains("finish:true"));

        // The fifth second ends the countdown: the dialog closes, finish with timeout true is
        // logged exactly once, and hide follows.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(prompt.isShowing());
        assertEquals(1, events.stream().filter("finish:true"::equals).count());
        assertTrue(events.contains("hide"));
        // A dismissed prompt is not shown again.
        assertFalse(prompt.show());
    }

    @Test
    public void okSwitchesAtOnceAndCancelKeepsTheRouteWithoutATimeout() {
        OptimalRouteChangeDialog prompt = open();
        TextView ok = ShadowDialog.getLatestDialog().findViewById(R.id.okTv);
        ok.performClick();
        // Ten seconds after OK show that the countdown has stopped: the log holds finish false
        // then hide, with no finish true.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[show, finish:false, hide]", events.toString());
        assertFalse(prompt.isShowing());

        events.clear();
        OptimalRouteChangeDialog second = open();
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv);
        // Cancel logs cancel and hide, and although ten seconds pass, no finish of either kind is
        // logged.
        cancel.performClick();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[show, cancel, hide]", events.toString());
        assertFalse(second.isShowing());
    }
}
