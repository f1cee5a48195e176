/*
 * Starts the fuid_login_action route from a plain activity, with a source extra and a completion
 * callback. The route must start MmbLaunchActivity with type login, login main, and
 * MembershipParams for the Login flow that carry the source. The launch page is then built from
 * that intent. The test polls until the held route result arrives, and requires the page to be
 * finishing and the result to contain the login-result key.
 */
package com.didi.payment.commonsdk.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.drouter.router.Result;
import com.didi.global.fintech.membership.MmbLaunchActivity;
import com.didi.membershiplogin.membership_user.MembershipParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/**
 * The wallet's fintech login route: from a page that cannot host the sign-in, membership opens its
 * launch page with a login request; the page's answer completes the held route.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipLoginRouteTest {

    @Test
    public void theLoginRouteOpensTheMembershipLaunchPageAndItsAnswerCompletesTheRoute() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the completion lambda hand its result back to the test.
        final Result[] routed = new Result[1];
        UrlRouter.build("didiglobal://one/fuid_login_action").putExtra("source", "wallet_home")
                .start(activity, result -> routed[0] = result);
        // Runs posted main-thread work so the launch intent has been started before it is read.
        ShadowLooper.idleMainLooper();

        Intent launch = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MmbLaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("login", launch.getStringExtra("type"));
        assertEquals("main", launch.getStringExtra("login"));
        MembershipParams params = (MembershipParams) launch.getSerializableExtra("login_params");
        assertEquals(MembershipParams.Flow.Login, params.getFlow());
        assertEquals("wallet_home", params.getSource());

        // No membership server answers here: the sign-in fails, and that answer ends the route.
        MmbLaunchActivity page = Robolectric.buildActivity(MmbLaunchActivity.class, launch).setup().get();
        // Up to 100 rounds of 50 ms, about five seconds; if no result arrives, the later access to
        // routed[0] throws.
        for (int i = 0; i < 100 && routed[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        assertTrue(routed[0].getExtra().containsKey(MembershipLoginHandler.KEY_FUID_LOGIN_RESULT));
        assertFalse(routed[0].c(MembershipLoginHandler.KEY_FUID_LOGIN_RESULT));
    }
}
