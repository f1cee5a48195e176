/*
 * Calls GlobalMerchantResponseHandler.launchThreeDs on fresh activities and checks how each one is
 * finished. With request type merchant_sdk, code 1 finishes with RESULT_OK and code 1 in the
 * result. Code 3 finishes with RESULT_CANCELED and code 2. Any other type, here an order id with a
 * back URL, finishes the page with no result intent and no started activity.
 */
package merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalMerchantResponseHandlerTest {

    @Test
    public void aFinishedSdkRequestReturnsItsOutcomeToTheCashierPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new GlobalMerchantResponseHandler().launchThreeDs(page, 1, "merchant_sdk", null);
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default 0 in getIntExtra makes a missing code fail the check.
        assertEquals(1, shadow.getResultIntent().getIntExtra("code", 0));

        Activity cancelled = Robolectric.buildActivity(Activity.class).setup().get();
        new GlobalMerchantResponseHandler().launchThreeDs(cancelled, 3, "merchant_sdk", null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // The input 3 comes back as 2, so the result code is mapped rather than copied.
        assertEquals(2, shadowOf(cancelled).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void anUnknownRequestTypeOnlyClosesThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new GlobalMerchantResponseHandler().launchThreeDs(page, 1, "order-42", "https://shop.example/back");
        assertTrue(page.isFinishing());
        // The back URL is not opened, and no result is set.
        assertEquals(null, shadowOf(page).getResultIntent());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
