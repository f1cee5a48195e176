/*
 * Opens the risk-check result page through the URL router and checks what it shows and how it
 * closes. The router call only records a start intent. The test then builds RCVResultActivity from
 * that same intent, so the page receives exactly the extras the router attached. The confirm tap
 * has to come after the clock is moved forward, or the page ignores it.
 */
package com.didiglobal.pay.rcv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.didiglobal.pay.rcv.entity.RCVResultEntity;
import com.didiglobal.pay.valmerex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class RcvResultRouteTest {

    @Test
    public void theRiskCheckResultPageShowsTheOutcomeAndConfirmReturnsOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RCVResultEntity outcome = new RCVResultEntity("Verified", "You can pay again",
                "https://img.example/ok.png", new RCVResultEntity.Button("Done", "close"));
        // The extras are keyed "RCVResultEntity" and "currentVerifyType". The page's title,
        // description and button label are then read back from the entity, so a key that the page
        // does not read would leave those views empty.
        UrlRouter.build("didiglobal://wallet/rcvresult").putExtra("RCVResultEntity", outcome)
                .putExtra("currentVerifyType", "SMS_VERIFY").start(activity);
        // Robolectric does not launch the started activity. It only queues the intent, so the next
        // line can check which class the route resolved to before the page is built by hand.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RCVResultActivity.class.getName(), intent.getComponent().getClassName());

        RCVResultActivity page = Robolectric.buildActivity(RCVResultActivity.class, intent).setup().get();
        assertEquals("Verified", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("You can pay again", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        TextView confirm = page.findViewById(R.id.btn_confirm);
        assertEquals("Done", confirm.getText().toString());

        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // The button's label comes from the entity's Button ("Done"). Tapping it must both finish
        // the page and set RESULT_OK; a page that finished without a result would fail the second
        // check.
        confirm.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
    }
}
