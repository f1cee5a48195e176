/*
 * Drives the full navigation settings sheet end to end: it seeds the per-process setting store,
 * opens the sheet as a dialog fragment, taps voice, night colour and close, and then checks the
 * store, the success toast and two Omega events. The store comes from the same provider the sheet
 * writes through, so the test reads the saved values from it directly once the sheet has closed.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Under the app's own application, whose storage the driver session reads. */
@RunWith(RobolectricTestRunner.class)
public class FullNavSettingFragmentNewTest {

    /**
     * Returns the last event in Omega's recent list whose eventId equals id, so a later report of
     * the same id wins over an earlier one; returns null when none matched.
     */
    private static Map<String, Object> lastEvent(String id) {
        Map<String, Object> found = null;
        for (Map<String, Object> e : Omega.recentEvents()) {
            if (id.equals(e.get("eventId"))) {
                found = e;
            }
        }
        return found;
    }

    @Test
    public void closingTheSheetSavesVoiceAndColourAndReportsTheChanges() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the store is one per process: start from voice on, colour following the system
        NavSettingStore store = NavSessionProvider.getSettingStore(page);
        store.setVoiceEnabled(true);
        store.setMapColorMode(0);

        // show() only commits a fragment transaction, and idling the main looper runs it so
        // getLatestDialog finds the new sheet.
        new FullNavSettingFragmentNew().show(page.getSupportFragmentManager(), "nav_setting");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.maprouter_nav_full_voice).performClick();
        sheet.findViewById(R.id.maprouter_nav_full_setting_color_night).performClick();
        sheet.findViewById(R.id.maprouter_nav_full_close_btn).performClick();
        // Idling again runs what the close tap posted to the main looper, so the dismissal is done
        // before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        assertFalse(store.isVoiceEnabled());
        // Night was chosen, and the store holds 2 while the event below reports map_mode 3, so the
        // stored code and the reported code differ for the same choice.
        assertEquals(2, store.getMapColorMode());
        assertEquals(page.getString(R.string.GDriver_NavigationSetting_Setup_successfully_RuBq), ShadowToast.getTextOfLatestToast());
        Map<String, Object> voice = lastEvent("map_setting_voiceSwitch_ck");
        assertNotNull(voice);
        assertEquals(0, voice.get("state"));
        Map<String, Object> colour = lastEvent("map_nav_night_mode_change_ck");
        assertNotNull(colour);
        assertEquals(3, colour.get("map_mode"));
    }
}
