/*
 * Starts the login entrance route with a given type string and reads which activity, if any, it
 * launched. A known scene value must launch the flow host on the password screen with that scene,
 * and it must record the bizLine extra as Membership's biz source. A type the entrance does not
 * map must start nothing.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/** The fintech login entrance: the route's type picks the membership flow it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership"})
public class MembershipLoginEntranceRouteTest {

    // This is kept as a field so that open can rebuild the launching activity on each call.
    private FragmentActivity activity;

    private Intent open(String type) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlRouter.build("didiglobal://one/fintech_login_entrance").putExtra("type", type)
                .putExtra("bizLine", "wallet").putExtra("source", "home").start(activity);
        // This runs the entrance's posted work before the started activity is read.
        ShadowLooper.idleMainLooper();
        // This returns null when the entrance started no activity.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typeFiveOpensTheFirstPasswordScreen() {
        Intent intent = open(String.valueOf(LoginScene.FIRST_SET_PASSWORD.getValue()));
        assertNotNull(intent);
        assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MmbScreen.PASSWORD, intent.getSerializableExtra("MembershipScreen"));
        assertEquals(LoginScene.FIRST_SET_PASSWORD, intent.getSerializableExtra("MembershipLoginScene"));
        // The bizLine extra passed in open is expected on the singleton as its biz source.
        assertEquals("wallet", Membership.INSTANCE.getBizSource());
    }

    @Test
    public void anUnknownTypeStartsNoFlow() {
        // A null result means the entrance chose no flow for this type.
        assertNull(open("99"));
    }
}
