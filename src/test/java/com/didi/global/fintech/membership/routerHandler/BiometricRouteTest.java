/*
 * Drives the biometric route through UrlRouter from a bare FragmentActivity and tells the three
 * outcomes apart by what the route leaves behind: a started activity, a showing dialog, or a
 * Result handed to the callback. Every test goes through open. It builds a fresh activity, starts
 * the route with the bioSwitch value under test and a fixed bizLine, and drains the main looper
 * before any assertion runs. The answer field is filled only by the callback passed in open, so a
 * null value means the route has not answered.
 */
package com.didi.global.fintech.membership.routerHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Result;
import com.didi.global.fintech.membership.MembershipMainActivity;
import com.didi.global.fintech.membership.state.LoginScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import router.UrlRouter;

/** The membership biometric route: bioSwitch turns biometric sign-in on, off, or answers an error. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "com.didi.global.fintech.membership.routerHandler"})
public class BiometricRouteTest {

    private FragmentActivity activity;
    // Receives whatever Result the route passes to the callback given in open; JUnit creates a new
    // test object for each test method, so no answer carries over between tests.
    private final AtomicReference<Result> answer = new AtomicReference<>();

    private void open(String bioSwitch) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlRouter.build("didiglobal://membership/biometric").putExtra("bioSwitch", bioSwitch)
                .putExtra("bizLine", "wallet").start(activity, answer::set);
        // Without draining the main looper, work the route posts there would not have run yet, and
        // the assertions could see neither the intent nor the dialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchingOnStartsTheBiometricRegistrationFlow() {
        // "1" counts as on: the route starts MembershipMainActivity in the BIO_REGISTER scene and
        // has not answered the callback by the time the looper is idle.
        open("1");
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LoginScene.BIO_REGISTER, intent.getSerializableExtra("MembershipLoginScene"));
        assertNull(answer.get());
    }

    @Test
    public void switchingOffAsksForConfirmationFirst() {
        // "false" counts as off, but the route first shows a dialog instead of answering, so no
        // Result has arrived yet.
        open("false");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(answer.get());
    }

    @Test
    public void anUnknownSwitchValueAnswersWithAnError() {
        // A value that is neither on nor off makes the route answer straight away with resultCode
        // 0 and the message "System error".
        open("maybe");
        assertNotNull(answer.get());
        assertEquals(0, answer.get().getInt("resultCode"));
        assertEquals("System error", answer.get().getString("errorMessage"));
    }
}
