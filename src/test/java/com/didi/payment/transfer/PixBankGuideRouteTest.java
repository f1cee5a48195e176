/*
 * Routes the Pix bank guide link from a bare host activity and waits until the router has started
 * something. It then builds the target page from that started intent and checks that the query
 * values reached its title, content and cancel views. Finally it taps cancel once the double-tap
 * window has passed and checks that the page is finishing.
 */
package com.didi.payment.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.didi.payment.transfer.accounts.TransAccountRecordActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import router.UrlRouter;

/*
 * The Pix bank guide route (/ddw_pix_bank_guide) builds the guide's tips from its query and opens
 * the transfer-to-bank page, which shows them; the cancel button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PixBankGuideRouteTest {

    @Test
    public void theGuideRouteShowsItsQueryAndCancelClosesThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("globalonetravel://one/ddw_pix_bank_guide?title=Use%20Pix&content=TED%20is%20off"
                + "&confirm_button=Go&cancel_button=Later&user_kyc_status=2").start(activity);
        Intent started = null;
        // Polls for up to 100 rounds. Each round idles the main looper so posted work runs, then
        // takes the next started intent, and sleeps 20 ms only while nothing has appeared yet. The
        // wait is therefore bounded by about two seconds before the null check below fails.
        for (int i = 0; i < 100 && started == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        // Only the component class is checked here; the query values are checked on the built page
        // below.
        assertEquals(TransAccountRecordActivity.class.getName(), started.getComponent().getClassName());

        // Building the page with the started intent gives it the extras the route put there, so
        // setup() runs its creation with them.
        TransAccountRecordActivity page = Robolectric.buildActivity(TransAccountRecordActivity.class, started)
                .setup().get();
        assertEquals("Use Pix", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("TED is off", ((TextView) page.findViewById(R.id.content)).getText().toString());
        TextView cancel = page.findViewById(R.id.btn_negative);
        // The cancel text comes from cancel_button. confirm_button is also in the URL but is never
        // asserted.
        assertEquals("Later", cancel.getText().toString());
        // The buttons ignore taps within a second of the clock's start (double-tap guard).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // performClick runs the listener synchronously. The idle after it runs anything the click
        // posted before isFinishing is read.
        cancel.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // isFinishing becomes true once finish() has been called, even though the page is never
        // destroyed in this test.
        assertTrue(page.isFinishing());
    }
}
