/*
 * Starts the prepaid banner route from a bare FragmentActivity with a callback that stores the
 * route's Result, and waits while idling the main looper. The wallet server cannot be reached, so
 * the test expects result 0 and a toast showing the network-error string.
 */
package com.didi.payment.wallet.global.prepaidcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import router.UrlRouter;

/**
 * The prepaid card banner runs the application steps the wallet server decides; when the server
 * cannot be reached the driver is told so and the held route answers "failed".
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidBannerRouteTest {

    /**
     * Returns the first non-empty TextView text found depth first, or null if there is none.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null && !t.isEmpty()) return t;
            }
        }
        return null;
    }

    @Test
    public void anUnreachableServerEndsTheApplicationAsFailed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Result> answer = new AtomicReference<>();
        // The callback stores the Result the route holds until the application steps end.
        UrlRouter.build("didiglobal://wallet/prepayCard_banner?card_type=virtual").start(activity, answer::set);
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            // Sleeps only while the answer is still missing, so the loop stops as soon as it
            // arrives.
            if (answer.get() == null) Thread.sleep(50);
        }
        // One more idle after the answer, so a toast posted after the result is shown before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertNotNull(answer.get());
        // 0 is the failed result this route answers when the server cannot be reached.
        assertEquals(0, answer.get().getInt("result"));
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(activity.getString(com.didi.payment.base.core.R.string.pay_base_network_error),
                text(toast.getView()));
    }
}
