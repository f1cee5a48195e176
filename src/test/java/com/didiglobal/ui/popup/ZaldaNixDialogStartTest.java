/*
 * Launches StartActivity with location turned off in the shadow LocationManager. It checks that a
 * ZaldaNixDialog with the no-GPS tip and a confirm text is shown, and that the page starts nothing
 * else and stays open. A separate test shows a ZaldaNixDialog, dismisses it and shows it again on
 * a plain activity.
 */
package com.didiglobal.ui.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didiglobal.driver.core.gsui.main.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Under the app's own application class, as the launch page runs on a device. */
@RunWith(RobolectricTestRunner.class)
public class ZaldaNixDialogStartTest {

    /**
     * Visibility is not checked here, so a hidden TextView with this exact text also counts as
     * shown.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withLocationOffTheLaunchPageShowsTheNoGpsDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the page sees location off from its start.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Drains main-looper work posted during launch so the dialog is up before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZaldaNixDialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // Expected texts come from the page's own resources, so the check follows whatever locale
        // the test runs in.
        assertTrue(showsText(root, start.getString(com.didiglobal.driver.core.R.string.tip_no_gps)));
        assertTrue(showsText(root, start.getString(com.didiglobal.driver.core.R.string.driver_sdk_confirm)));
    }

    @Test
    public void withLocationOffTheLaunchPageOpensNoOtherPage() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With the dialog up, no next activity has been started and the launch page is not
        // finishing.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void aDismissedDialogCanBeShownAgain() {
        ZaldaNixDialog dialog = new ZaldaNixDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setTitle("Title");
        dialog.show();
        // Each looper step lets the show or the dismiss finish, so the second show starts from a
        // fully dismissed dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
