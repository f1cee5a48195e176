/*
 * Tests GlobalPickerPopup, whose day, hour and minute Wheel views are found by id. The day wheel's
 * change listener, fired by hand after setValue, rebuilds the hour and minute wheels. The first
 * test checks how that rebuild differs between today and a later day. The second checks the time
 * reported on confirm and that the popup closes.
 */
package com.didi.sdk.view.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The three-wheel time popup: today starts with "now" (no minutes); a later day has all hours. */
@RunWith(RobolectricTestRunner.class)
public class GlobalPickerPopupTest {

    @Test
    public void todayOffersNowAndLaterDayAllHours() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalPickerPopup popup = new GlobalPickerPopup();
        popup.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = popup.getDialog().findViewById(R.id.rl_root);
        Wheel day = root.findViewById(R.id.day_picker);
        Wheel hour = root.findViewById(R.id.hour_picker);
        Wheel minute = root.findViewById(R.id.minute_picker);
        // Three days are offered, and the first is labelled with the "today" string.
        assertEquals(3, day.getData().size());
        assertEquals(page.getString(R.string.picker_today), day.getData().get(0));
        assertEquals(page.getString(R.string.now), hour.getData().get(0));
        // With "now" selected, minutes do not apply and the minute wheel is INVISIBLE. It keeps
        // its space in the row, unlike GONE.
        assertEquals(View.INVISIBLE, minute.getVisibility());

        day.setValue(1);
        Shadows.shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 1);
        // A later day offers all 24 hours starting at 0. The selected value is the bare number,
        // while the displayed label adds the hour unit string.
        assertEquals(24, hour.getData().size());
        assertEquals("0", hour.getSelectedValue());
        assertEquals(View.VISIBLE, minute.getVisibility());
        // There are six minute entries. The next test maps index 3 to minute 30, which fits steps
        // of ten from 0 to 50.
        assertEquals(6, minute.getData().size());
        assertEquals("0" + page.getString(R.string.time_picker_hour), hour.getDisplayedValues()[0]);
    }

    @Test
    public void confirmReportsTheChosenTimeAndCloses() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalPickerPopup popup = new GlobalPickerPopup();
        final List<Long> times = new ArrayList<>();
        popup.setTimeListener(times::add);
        popup.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = popup.getDialog().findViewById(R.id.rl_root);
        Wheel day = root.findViewById(R.id.day_picker);
        Wheel hour = root.findViewById(R.id.hour_picker);
        Wheel minute = root.findViewById(R.id.minute_picker);
        day.setValue(1);
        Shadows.shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 1);
        // On a later day the hours start at 0, so index 10 is 10 o'clock. Minute index 3 gives 30,
        // so the result is 10:30 tomorrow.
        hour.setValue(10);
        Shadows.shadowOf(hour).getOnValueChangeListener().onValueChange(hour, 0, 10);
        minute.setValue(3);
        Shadows.shadowOf(minute).getOnValueChangeListener().onValueChange(minute, 0, 3);
        root.findViewById(R.id.tv_confirm2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, times.size());
        long ahead = times.get(0) - System.currentTimeMillis();
        // Tomorrow at 10:30 always lies more than 0 and less than three days after now, so the
        // bound holds whatever time the test runs.
        assertTrue(ahead > 0 && ahead < 3 * 24L * 60 * 60 * 1000);
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(times.get(0));
        assertEquals(10, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
        // Confirming also closes the popup; the looper idle above lets that removal complete.
        assertFalse(popup.isAdded());
    }
}
