package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import app.config4.MembershipSessionStore;

import com.didi.drouter.router.Result;
import com.didi.global.fintech.membership.state.LoginScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * Closing the account through the fintech login entrance (type CANCEL) first asks the membership
 * server for the closing notice; when the server cannot be reached (as here) nothing is closed:
 * the route answers failure and the member keeps the session.
 */
// Own sandbox (instrumentedPackages): Membership and the session store are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "app.config4", "com.didi.global.fintech.membership.controller"})
public class MembershipCloseAccountRouteTest {

    @Test
    public void anUnreachableServerClosesNothingAndAnswersFailure() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MembershipSessionStore.INSTANCE.setFintechToken("token-9", activity);
        final Result[] routed = new Result[1];
        UrlRouter.build("didiglobal://one/fintech_login_entrance")
                .putExtra("type", String.valueOf(LoginScene.CANCEL.getValue()))
                .putExtra("bizLine", "wallet").putExtra("source", "settings")
                .start(activity, result -> routed[0] = result);
        for (int i = 0; i < 500 && (routed[0] == null || !routed[0].getExtra().containsKey("result")); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(routed[0]);
        assertFalse(routed[0].c("result"));
        assertEquals("token-9", MembershipSessionStore.INSTANCE.getFintechToken(null));
    }
}
