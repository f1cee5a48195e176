/*
 * Starts GlobalPermissionActivity through its static start method, builds the activity from the
 * intent that call produced, and feeds onRequestPermissionsResult by hand. A full grant answers
 * true once and finishes the activity. A denial answers nothing yet and shows an
 * AlertDialogFragment; its cancel button then answers false and finishes. An empty result also
 * shows that dialog without answering. Answers are collected in a list so the tests can check both
 * their values and how many arrived.
 */
package com.didi.safety.onesdk.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.didi.security.onesdk.OneSdk;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.sdk.view.dialog.AlertDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The SDK's permission prompt asks for its permissions and answers one boolean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalPermissionActivityTest {

    /**
     * Depth-first search for the first Button whose text, compared as a string, equals text;
     * returns null when none matches.
     */
    private static Button button(View root, CharSequence text) {
        if (root instanceof Button && text.toString().equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static GlobalPermissionActivity open(Application app, List<Boolean> answers) {
        OneSdk.init(app);
        GlobalPermissionActivity.start(app, answers::add);
        // start is handed the application, so the launch intent is read from the application's
        // shadow, not an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalPermissionActivity.class.getName(), started.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, and during these it
        // issues the permission request read below.
        ActivityController<GlobalPermissionActivity> controller = Robolectric.buildActivity(GlobalPermissionActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void allGrantedAnswersTrueAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = new ArrayList<>();
        GlobalPermissionActivity activity = open(app, answers);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(OneSdkConstants.requiredPermissions, asked);

        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[asked.length];
        // No looper idle follows, so the answer and the finish must both happen within this call.
        activity.onRequestPermissionsResult(1, asked, granted);
        assertEquals(List.of(true), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedPermissionAsksAboutSettingsAndCancelAnswersFalse() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = new ArrayList<>();
        GlobalPermissionActivity activity = open(app, answers);
        String[] asked = OneSdkConstants.requiredPermissions;
        int[] results = new int[asked.length];
        // Only the last permission is denied; the others stay granted.
        results[asked.length - 1] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(1, asked, results);
        ShadowLooper.idleMainLooper();
        // The denial gives no answer yet; the answer waits on the dialog.
        assertTrue(answers.isEmpty());

        // The settings prompt is the first fragment the activity holds.
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof AlertDialogFragment);
        String cancel = activity.getString(com.didi.safety.onesdk.R.string.safety_onesdk_global_permission_dialog_cancel);
        // The buttons live in the dialog's window when the fragment has a dialog, and otherwise in
        // its own view.
        View root = ((AlertDialogFragment) dialog).getDialog() != null
                ? ((AlertDialogFragment) dialog).getDialog().getWindow().getDecorView() : dialog.getView();
        button(root, cancel).performClick();
        assertEquals(List.of(false), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInterruptedRequestIsNotAnsweredAsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = new ArrayList<>();
        GlobalPermissionActivity activity = open(app, answers);
        // Empty arrays, as Android delivers for an interrupted request, contain no grant, so no
        // true answer comes.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty());
        // The same settings dialog appears instead, as it does for a denial.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof AlertDialogFragment);
    }
}
