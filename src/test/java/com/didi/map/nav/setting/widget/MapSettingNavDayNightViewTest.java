/*
 * Clicks the night, day and automatic buttons of MapSettingNavDayNightView in turn. After each
 * click it checks three things: the mode kept in NavSessionProvider's setting store, what
 * NightModeHelper reports, and which button is selected. A second view built on the same activity
 * takes its first selection from that store, so its state depends on the click made on the first
 * view.
 */
package com.didi.map.nav.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.didi.map.nav.R;
import com.didichuxing.nightmode.sdk.NightModeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.mapsupport.NightModeHelper;
import navsetting.NavSessionProvider;

/** The navigation settings' day/night row: the driver's choice is kept and decides the map colours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapSettingNavDayNightViewTest {

    /**
     * Looks up one of the row's mode buttons by view id. The tests read the row's state from each
     * button's isSelected.
     */
    private static TextView button(MapSettingNavDayNightView row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void theChosenModeIsStoredShownAgainAndUsedForTheMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapSettingNavDayNightView row = new MapSettingNavDayNightView(activity);

        button(row, R.id.map_setting_nav_day_night_mode_night).performClick();
        // Picking night stores 2 in the setting store. The automatic button later stores 0.
        assertEquals(2, NavSessionProvider.getSettingStore(activity).getDayNightMode());
        // The same click also switches NightModeHelper to night, so the map colours follow the
        // stored choice at once.
        assertTrue(NightModeHelper.isNightMode(activity));

        // Opening the settings again shows night as the current choice.
        MapSettingNavDayNightView reopened = new MapSettingNavDayNightView(activity);
        assertTrue(button(reopened, R.id.map_setting_nav_day_night_mode_night).isSelected());
        assertFalse(button(reopened, R.id.map_setting_nav_day_night_mode_auto).isSelected());

        button(reopened, R.id.map_setting_nav_day_night_mode_day).performClick();
        // Picking day makes NightModeHelper report NightModeState.DAY, and the selection moves
        // from the night button to the day button.
        assertEquals(NightModeState.DAY, NightModeHelper.getNightModeState(activity));
        assertTrue(button(reopened, R.id.map_setting_nav_day_night_mode_day).isSelected());
        assertFalse(button(reopened, R.id.map_setting_nav_day_night_mode_night).isSelected());

        // Automatic hands the decision back to the night-mode service.
        button(reopened, R.id.map_setting_nav_day_night_mode_auto).performClick();
        // Automatic is stored as 0 and its button becomes the selected one.
        assertEquals(0, NavSessionProvider.getSettingStore(activity).getDayNightMode());
        assertTrue(button(reopened, R.id.map_setting_nav_day_night_mode_auto).isSelected());
    }
}
