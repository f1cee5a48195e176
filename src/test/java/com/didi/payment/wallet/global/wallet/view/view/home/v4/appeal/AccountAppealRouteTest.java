/*
 * Fires the ddw_account_appeal route from a plain activity and checks two things: the class the
 * started intent names, and that the package manager resolves that intent to the same activity,
 * which happens only when the manifest declares it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import router.UrlRouter;

/**
 * The account-appeal route (/ddw_account_appeal, from the wallet's blocked-account links) opens
 * the appeal page, which the app declares so that Android can start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAppealRouteTest {

    @Test
    public void theAppealRouteOpensADeclaredAppealPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_account_appeal").start(activity);
        // Robolectric records the start instead of launching it, so the intent can be read back;
        // it is null if the route started nothing.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();

        assertEquals(PhoneAppealActivity.class.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null for an activity the manifest lacks, even when the intent
        // names its class.
        ResolveInfo declared = activity.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(declared);
        assertEquals(PhoneAppealActivity.class.getName(), declared.activityInfo.name);
    }
}
