/*
 * Shows an OnePermissionDialog built from its Builder under the tag "permission". It then
 * recreates the host activity and checks that no fragment with that tag survives.
 */
package com.didi.safety.onesdk.permission;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The permission dialog shown from its Builder; a rebuilt one closes. */
@RunWith(RobolectricTestRunner.class)
public class OnePermissionDialogTest {

    @Test
    public void aShownDialogClosesWhenItsActivityIsRecreated() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Both button callbacks are empty lambdas; only whether the dialog is present gets
        // checked.
        new OnePermissionDialog.Builder()
                .setTitle("Camera")
                .setContent("The face check needs the camera")
                .setPositiveButton("Allow", () -> { })
                .setNegativeButton("Cancel", () -> { })
                .build()
                .show(page.get().getSupportFragmentManager(), "permission");
        // Idling lets the fragment transaction commit so that findFragmentByTag can see the
        // dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("permission"));

        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // its fragments into the new one.
        page.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Its texts and listeners could not come along, so the rebuilt dialog closes.
        assertNull(page.get().getSupportFragmentManager().findFragmentByTag("permission"));
    }
}
