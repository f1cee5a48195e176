/*
 * Tests the banner below the full-screen turn panel, where lane images and a risk-hint text take
 * turns in one slot. Lane events of type 0 show the lanes, and a following type 1 pops a one-time
 * lane tip. Type 2 hides the lanes. After each event the main looper is idled for a second so that
 * delayed work runs before the checks. Matching Omega events are found by scanning the recent
 * list.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Map;

/** The banner under the full-screen nav turn panel: lane guidance and risk hints share one slot. */
// Own sandbox (instrumentedPackages): the location client read by the lane report is kept once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.sdk.sharetrack.external.view"})
public class NavTopBelowViewV2Test {

    // The banner becomes the activity's content view so that it is attached, and the looper is
    // idled so anything posted during attach runs before a test starts.
    private static NavTopBelowViewV2 showBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavTopBelowViewV2 banner = new NavTopBelowViewV2(activity);
        activity.setContentView(banner);
        ShadowLooper.idleMainLooper();
        return banner;
    }

    // Makes count blank 30 by 44 ARGB_8888 bitmaps, one per lane; the pixels do not matter to
    // these checks.
    private static Bitmap[] lanes(int count) {
        Bitmap[] images = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            images[i] = Bitmap.createBitmap(30, 44, Bitmap.Config.ARGB_8888);
        }
        return images;
    }

    // Returns the last Omega event with the given eventId in list order, or null when none
    // matched.
    private static Map<String, Object> lastEvent(String id) {
        Map<String, Object> found = null;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if (id.equals(event.get("eventId"))) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void aLaneEventShowsTheLanesAndReportsTheSwitch() {
        NavTopBelowViewV2 banner = showBanner();
        LaneImageGroupView group = banner.findViewById(R.id.lane_img_v2);

        // The expected counts match the 1s in the strings: "011" has two (lanenum_pass 2) and
        // "010" has one (lanenum_rec 1), out of 3 lanes, and source repeats the last argument,
        // 120.
        banner.onLaneEvent(null, 0, lanes(3), "abc", "010", "011", 120);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals(3, group.getChildCount());
        // The recommended lane (rec "010") gets the fading highlight background.
        assertTrue(group.getChildAt(1).getBackground() instanceof TransitionDrawable);
        // A lane that is not recommended gets no background at all, not a plain one.
        assertNull(group.getChildAt(0).getBackground());
        Map<String, Object> event = lastEvent("map_navigation_lane_sw");
        assertNotNull(event);
        assertEquals(3, event.get("lanenum_all"));
        assertEquals(2, event.get("lanenum_pass"));
        assertEquals(1, event.get("lanenum_rec"));
        assertEquals(120, event.get("source"));

        banner.onLaneEvent(null, 2, null, null, null, null, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, group.getVisibility());
    }

    @Test
    public void aRiskHintWaitsBehindTheLanesAndTakesTheSlotWhenTheyGo() {
        NavTopBelowViewV2 banner = showBanner();
        LaneImageGroupView group = banner.findViewById(R.id.lane_img_v2);
        TextView hint = banner.findViewById(R.id.risk_hint_view);
        banner.onLaneEvent(null, 0, lanes(2), "ab", "01", "01", 80);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The hint arrives while the lanes hold the slot, so its text is set at once but the view
        // stays INVISIBLE until the lanes go.
        banner.onRiskHintEvent(true, 90040L);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertEquals(banner.getContext().getText(R.string.GDriver_hints_RfmZ_yqdN).toString(), hint.getText().toString());

        banner.onLaneEvent(null, 2, null, null, null, null, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, group.getVisibility());

        // Switching the hint off makes it GONE and clears its text to an empty string.
        banner.onRiskHintEvent(false, 90040L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals("", hint.getText().toString());
    }

    @Test
    public void theLaneTipPopsUpOnceUnderTheRecommendedLanes() {
        NavTopBelowViewV2 banner = showBanner();
        // Type 0 first shows four lanes with the last two recommended; the tip pops only on the
        // type 1 event that follows.
        banner.onLaneEvent(null, 0, lanes(4), "abcd", "0011", "0011", 80);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        banner.onLaneEvent(null, 1, lanes(4), "abcd", "0011", "0011", 80);
        ShadowLooper.idleMainLooper();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(tip);
        assertTrue(tip.isShowing());

        // A tap closes it, and it does not come back for later lane updates.
        tip.getContentView().performClick();
        assertFalse(tip.isShowing());
        banner.onLaneEvent(null, 1, lanes(4), "abcd", "0011", "0011", 80);
        ShadowLooper.idleMainLooper();
        // The latest popup is still the same instance, so the later update created no new tip.
        assertSame(tip, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(tip.isShowing());
    }
}
