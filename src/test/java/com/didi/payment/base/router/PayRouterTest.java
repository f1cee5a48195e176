/*
 * Routes an action string through OtherRouter from a FragmentActivity and checks the intent
 * started for result. It then feeds results back with the shadow's receiveResult and checks what
 * reaches the callback. The same router is reused for a second route to show that a cancelled
 * result gives false, still with a non-null Intent.
 */
package com.didi.payment.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.router.impl.OtherRouter;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/*
 * OtherRouter opens the app's page that answers the url as its action and reports whether that
 * page ended with RESULT_OK, with its result data (an empty Intent when it gave none).
 */
@RunWith(RobolectricTestRunner.class)
public class PayRouterTest {

    @Test
    public void theActionPageResultReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Boolean> success = new AtomicReference<>();
        AtomicReference<Intent> result = new AtomicReference<>();
        OtherRouter router = new OtherRouter();
        // The third argument is null; the callback's ok and data are stored in atomic references
        // for the assertions below.
        router.route(activity, "com.didi.payment.SIGN", null, (ok, data) -> {
            success.set(ok);
            result.set(data);
        });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.didi.payment.SIGN", started.getAction());
        // The intent is limited to the app's own package, so only its own pages can answer the
        // action.
        assertEquals(activity.getPackageName(), started.getPackage());
        // getUrl returns the url of the last route call.
        assertEquals("com.didi.payment.SIGN", router.getUrl());

        // Delivering RESULT_OK with an extra to the same intent reaches the callback with ok true
        // and that Intent.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("signed", true));
        assertTrue(success.get());
        assertTrue(result.get().getBooleanExtra("signed", false));

        router.route(activity, "com.didi.payment.SIGN", null, (ok, data) -> {
            success.set(ok);
            result.set(data);
        });
        // The second start is read without draining the looper again.
        Intent again = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(again, Activity.RESULT_CANCELED, null);
        assertFalse(success.get());
        // The null data sent with RESULT_CANCELED still reaches the callback as a non-null Intent.
        assertNotNull(result.get());
    }
}
