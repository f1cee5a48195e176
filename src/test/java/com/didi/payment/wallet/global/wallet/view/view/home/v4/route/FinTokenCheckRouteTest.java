/*
 * Routes the fintech_token_check URL while a fintech token is stored, then checks the started
 * intent. It should target GlobalHybridActivity, and its data URI should keep the path of
 * financeUrl and carry nwid as a query parameter.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.route;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.config4.MembershipSessionStore;
import router.UrlRouter;

/** Finance pages behind the fintech token: with the member signed in, the page opens at once. */
@RunWith(RobolectricTestRunner.class)
public class FinTokenCheckRouteTest {

    @Test
    public void aSignedInMemberGoesStraightToTheFinancePageInTheWebContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MembershipSessionStore.INSTANCE.setFintechToken("fin-token-1", activity);

        try {
            UrlRouter.build("didiglobal://wallet/fintech_token_check")
                    .putExtra("financeUrl", "https://wallet.example/finance/loan")
                    .putExtra("nwid", "nw-42").start(activity);
        } finally {
            // Clearing the token in finally keeps it out of the shared MembershipSessionStore
            // singleton for later tests, even when start throws.
            MembershipSessionStore.INSTANCE.clearFintechToken(activity);
        }

        // getNextStartedActivity pops the earliest intent the activity started. The test reads it
        // without idling any looper, so the route must have started the page within start itself.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalHybridActivity.class.getName(), intent.getComponent().getClassName());
        Uri page = intent.getData();
        assertEquals("/finance/loan", page.getPath());
        assertEquals("nw-42", page.getQueryParameter("nwid"));
    }
}
