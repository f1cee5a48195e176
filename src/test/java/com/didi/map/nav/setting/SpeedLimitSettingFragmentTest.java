package com.didi.map.nav.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.nav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import navsetting.NavSessionProvider;
import navsetting.SpeedLimitSettings;
import ui.MapControls;

/** The speed-limit settings page opened from a trip: choices reach the trip's map at once and are saved on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeedLimitSettingFragmentTest {

    public static class TripMap extends FragmentActivity implements MapControls {
        int title;
        int threshold;
        Boolean alert;
        Boolean flashing;

        @Override public void setTitleResId(int resId) { title = resId; }
        @Override public void setZoomGesturesEnabled(boolean enabled) { }
        @Override public void setScrollGesturesEnabled(boolean enabled) { flashing = enabled; }
        @Override public void setRotateGesturesEnabled(boolean enabled) { alert = enabled; }
        @Override public void setMapType(int mapType) { threshold = mapType; }
    }

    @Test
    public void choicesGoToTheTripMapAndOnlyChangedOnesAreSaved() {
        TripMap host = Robolectric.buildActivity(TripMap.class).setup().get();
        SpeedLimitSettings settings = NavSessionProvider.getSpeedLimitSettings(host);
        settings.setThreshold(15);
        settings.setAlertEnabled(true);
        settings.setFlashingEnabled(true);

        SpeedLimitSettingFragment page = new SpeedLimitSettingFragment();
        Bundle args = new Bundle();
        args.putBoolean("jump_from_trip", true);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(R.string.GDriver_limit_FyyU_KdDn, host.title);
        assertTrue(page.requireView().findViewById(R.id.btn_threshold2).isSelected());

        page.requireView().findViewById(R.id.btn_threshold3).performClick();
        page.requireView().findViewById(R.id.over_speed_alert_switch).performClick();
        assertEquals(25, host.threshold);
        assertFalse(host.alert);
        assertTrue(page.requireView().findViewById(R.id.btn_threshold3).isSelected());
        assertFalse(page.requireView().findViewById(R.id.btn_threshold2).isSelected());

        // Nothing is saved until the page is left.
        assertEquals(15, NavSessionProvider.getSpeedLimitSettings(host).getThreshold());
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        SpeedLimitSettings saved = NavSessionProvider.getSpeedLimitSettings(host);
        assertEquals(25, saved.getThreshold());
        assertFalse(saved.isAlertEnabled());
        assertTrue(saved.isFlashingEnabled());
    }
}
