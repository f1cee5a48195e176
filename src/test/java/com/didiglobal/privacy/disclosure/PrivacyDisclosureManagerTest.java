/*
 * Exercises the disclosure manager's two ways of settling a privacy type: showing its dialog and
 * recording the user's answer, or deciding no dialog is needed at all. The Answers callback
 * records each reported outcome in call order, so one list holds both the first, dialog-driven
 * answer and a later remembered one. Dialogs are fragments, so each show or click is followed by
 * idling the main looper before the fragment or its result is read.
 */
package com.didiglobal.privacy.disclosure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivacyDisclosureManagerTest {

    /**
     * Records a positive result by its enum name and a negative result as the word negative, in
     * the order they arrive.
     */
    private static class Answers implements PrivacyDisclosureBaseDialog.DisclosureCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onPositiveResult(PositiveResultReason reason) {
            results.add(reason.name());
        }

        @Override
        public void onNegativeResult() {
            results.add("negative");
        }
    }

    @Test
    public void agreeingToTheLocationDialogIsRememberedAndReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDisclosureManager.getInstance().init(activity);
        Answers answers = new Answers();

        PrivacyDisclosureManager.getInstance().show(activity, PrivacyTypeEnum.LOCATION, answers);
        // Idles the main looper so the dialog fragment's transaction commits and the dialog can be
        // found by its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PrivacyDisclosureBaseDialog dialog = (PrivacyDisclosureBaseDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PrivacyDisclosure_location");
        assertNotNull(dialog);
        ((TextView) dialog.getView().findViewById(R.id.btn_positive)).performClick();
        // Lets the click's result reach the callback before the list is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[USER_CLICK_AGREE_BTN]", answers.results.toString());
        List<DisclosureEvent> events = DisclosureTracker.getEvents();
        // The newest tracked event must carry type 1; only the last entry is read, since the
        // tracker's list is not cleared here.
        assertEquals(1, events.get(events.size() - 1).getType());
        // A second show for the same type is answered without a dialog and without idling, so the
        // remembered agreement is the second entry at once.
        PrivacyDisclosureManager.getInstance().show(activity, PrivacyTypeEnum.LOCATION, answers);
        assertEquals(PositiveResultReason.USER_AGREED_BEFORE.name(), answers.results.get(1));
    }

    @Test
    public void declinedOrDisabledTypes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDisclosureManager manager = PrivacyDisclosureManager.getInstance();

        // Camera needs no dialog because its disclosure is off, which is reported as
        // DISCLOSURE_DISABLED.
        assertEquals(PositiveResultReason.DISCLOSURE_DISABLED,
                manager.checkNoNeedOpenReason(activity, PrivacyTypeEnum.CAMERA, PrivacyTypeEnum.CAMERA.getPermissions()));
        // After a recorded refusal, with the permission still missing, null means the dialog would
        // still be shown.
        DisclosureReporter.report(activity, PrivacyTypeEnum.RECORD_AUDIO, false);
        assertNull(manager.checkNoNeedOpenReason(activity, PrivacyTypeEnum.RECORD_AUDIO, PrivacyTypeEnum.RECORD_AUDIO.getPermissions()));
        // Only once the permission is granted does the same check report PERMISSION_GRANTED, so
        // the grant must come after the null check.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(PrivacyTypeEnum.RECORD_AUDIO.getPermissions());
        assertEquals(PositiveResultReason.PERMISSION_GRANTED,
                manager.checkNoNeedOpenReason(activity, PrivacyTypeEnum.RECORD_AUDIO, PrivacyTypeEnum.RECORD_AUDIO.getPermissions()));
    }
}
