/*
 * Checks that routing to the flow host with a screen and a login scene gives an intent for
 * MembershipMainActivity. The activity built from that intent must show the password fragment set
 * up for that scene. The open helper routes, checks the intent's target, sets up the activity and
 * idles the looper; shown takes the first fragment in the support fragment manager. The
 * first-password scene must show the second password field and hide the forgot-password link, and
 * the reset scene must do the reverse.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.view.PasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.didi.global.fintech.membership.state.MmbScreen;
import router.UrlRouter;

/** The membership flow host: the route opens the page, which shows the requested flow screen. */
@RunWith(RobolectricTestRunner.class)
public class MembershipFlowHostRouteTest {

    /**
     * Each call builds a fresh launching activity, so getNextStartedActivity returns the intent of
     * this route alone.
     */
    private MembershipMainActivity open(MmbScreen screen, LoginScene scene) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", screen)
                .putExtra("MembershipLoginScene", scene).start(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
        MembershipMainActivity page = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup().get();
        // This lets the fragment transaction commit before shown reads the fragment list.
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static Fragment shown(MembershipMainActivity page) {
        // The requested screen is expected to be the first fragment; get(0) throws if no fragment
        // was added.
        return page.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void settingAFirstPasswordAsksForItTwice() {
        MembershipMainActivity page = open(MmbScreen.PASSWORD, LoginScene.FIRST_SET_PASSWORD);
        Fragment fragment = shown(page);
        assertTrue(fragment instanceof PasswordFragment);
        View root = fragment.requireView();
        // The second password container's visibility is what tells the two-entry layout from the
        // single-entry one.
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_password_2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_forget_password).getVisibility());
    }

    @Test
    public void checkingAPasswordAsksOnceAndOffersForgotPassword() {
        MembershipMainActivity page = open(MmbScreen.PASSWORD, LoginScene.RESET_PASSWORD);
        View root = shown(page).requireView();
        assertEquals(View.GONE, root.findViewById(R.id.cl_password_2).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_forget_password).getVisibility());
    }
}
