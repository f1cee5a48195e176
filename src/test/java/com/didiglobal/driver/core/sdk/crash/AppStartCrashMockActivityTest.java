/*
 * Opens the crash-mock page and toggles its enable check box, checking after each change both the
 * settings panel's visibility and the CrashMockHelper singleton's enabled flag.
 */
package com.didiglobal.driver.core.sdk.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.didiglobal.driver.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up crash mock page: its settings show only while the mock is switched on, and the
 * switch goes straight into the crash-mock settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartCrashMockActivityTest {

    @Test
    public void switchingTheMockOnShowsItsSettingsAndStoresIt() {
        AppStartCrashMockActivity page = Robolectric.buildActivity(AppStartCrashMockActivity.class).setup().get();
        CheckBox enable = page.findViewById(R.id.crashMockEnable);
        View settings = page.findViewById(R.id.crashSettingLayout);
        // A fresh page starts unchecked with the panel gone; this relies on the helper's flag
        // being off when the test begins.
        assertFalse(enable.isChecked());
        assertEquals(View.GONE, settings.getVisibility());

        // setChecked fires the box's change listener, so the page updates synchronously, with no
        // click or looper idle needed.
        enable.setChecked(true);

        assertEquals(View.VISIBLE, settings.getVisibility());
        assertTrue(CrashMockHelper.Companion.getInstance().isCrashMockEnabled());

        // Unchecking reverses both effects, so the flag follows the box in either direction.
        enable.setChecked(false);
        assertEquals(View.GONE, settings.getVisibility());
        assertFalse(CrashMockHelper.Companion.getInstance().isCrashMockEnabled());
    }
}
