/*
 * Checks under Robolectric that a FlutterBottomSheetDialogFragment built with no arguments shows
 * its dialog and hosts a NachoFlutterFragment as its first child fragment. A route is opened
 * through Nacho's router first, then the sheet is shown and the main looper drained before the
 * checks.
 */
package com.didi.flutter.nacho.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.flutter.nacho.Nacho;
import com.didi.flutter.nacho.NachoFlutterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Flutter bottom sheet, shown with its default settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlutterBottomSheetDialogFragmentTest {

    @Test
    public void theSheetShowsWithTheFlutterPageInside() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the sheet is shown, so its material dialog is built with a MaterialComponents
        // theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // Opening a route gives Nacho the app to build engines in.
        Nacho.getRouter().open(activity, "/wallet_home", null);

        FlutterBottomSheetDialogFragment sheet = new FlutterBottomSheetDialogFragment();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show() only commits a fragment transaction; idling the paused main looper runs it so the
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.getDialog().isShowing());
        // get(0) throws if the sheet added no child fragment, so the test fails in that case too.
        assertTrue(sheet.getChildFragmentManager().getFragments().get(0) instanceof NachoFlutterFragment);
    }
}
