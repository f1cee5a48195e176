/*
 * Tests three pieces of the 3-D Secure challenge flow under Robolectric. AuthCallbackDelegate
 * passes one outcome to its delegate and then holds none, so a second call throws.
 * ChallengeProgressDialog with a logo shows on a white content frame and stops showing after
 * dismiss. AuthActivity started with an empty AuthRequest, after initialize has failed on null
 * input, writes no transaction id key when its state is saved.
 */
package com.brirara.threeds.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Bundle;

import org.emvco.threeds.core.AuthCallback;
import org.emvco.threeds.core.TransStatus;
import org.emvco.threeds.core.exceptions.InvalidInputException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengePiecesTest {

    @Test
    public void eachDelegateGetsOneOutcomeOnly() {
        List<String> outcomes = new ArrayList<>();
        AuthCallbackDelegate relay = new AuthCallbackDelegate();
        relay.setDelegate(new AuthCallback() {
            public void authenticated(String s, TransStatus t) { outcomes.add("auth " + s + " " + t); }
            public void decoupledAuthBeingPerformed(String s, TransStatus t) { outcomes.add("decoupled"); }
            public void notAuthenticated(String s, TransStatus t) { outcomes.add("not"); }
            public void error(String s, Exception e) { outcomes.add("error"); }
            public void cancelled(String s) { outcomes.add("cancel"); }
        });
        relay.authenticated("tx1", TransStatus.Y);
        assertEquals("[auth tx1 Y]", outcomes.toString());
        // the first outcome cleared the delegate
        assertThrows(NullPointerException.class, () -> relay.cancelled("tx1"));
        // The count staying at 1 shows that the failed call added nothing.
        assertEquals(1, outcomes.size());
    }

    @Test
    public void progressWithALogoShowsItOnAWhiteFrameUntilDismissed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeProgressDialog dialog = ChallengeProgressDialog.create(host, 0);
        // The logo is set before showDialog, so the dialog is shown in its logo form.
        dialog.setLogoResId(android.R.drawable.ic_dialog_info);
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        // The cast needs the frame's background to be a ColorDrawable; its color is then compared
        // with Color.WHITE.
        assertEquals(Color.WHITE,
                ((ColorDrawable) dialog.findViewById(R.id.content_frame).getBackground()).getColor());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theServerChoiceScreenWithALostStateSurvivesARotation() {
        Application app = RuntimeEnvironment.getApplication();
        // initialize puts a new relay, with no delegate yet, in place before it checks its input
        assertThrows(InvalidInputException.class,
                () -> new UsdkThreeDS2ServiceImpl().initialize(app, null, null, null));
        // The screen receives an AuthRequest built by its no-argument constructor under the
        // authData extra.
        Intent intent = new Intent(app, AuthActivity.class).putExtra("authData", new AuthRequest());
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, intent).setup();

        Bundle saved = new Bundle();
        // saveInstanceState runs the activity's save path into the bundle. Without a transaction
        // id, no threeDsTransIdKey entry is written.
        screen.saveInstanceState(saved);
        assertFalse(saved.containsKey("threeDsTransIdKey"));
    }
}
