/*
 * Shows CommonTimePicker in an activity and works its three NumberPickerView wheels, which sit in
 * the first child of the time_picker view. The wheels are moved with scroll, and the confirm
 * button is then clicked. The picked time reaches the listener set with setTimeListener as epoch
 * milliseconds. A second test checks that the title, subtitle and confirm texts set before show
 * appear in the dialog.
 */
package com.didi.sdk.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Day / hour / minute picker: tomorrow 10:30 picked on the wheels is reported as that time. */
@RunWith(RobolectricTestRunner.class)
public class CommonTimePickerTest {

    /**
     * Moves the wheel to row and calls its change listener directly with the old and new rows, as
     * a user scroll would, so the picker can refill the wheels that depend on it.
     */
    private static void scroll(NumberPickerView wheel, int row) {
        int old = wheel.getValue();
        wheel.setValue(row);
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, row);
    }

    @Test
    public void confirmReportsPickedTime() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonTimePicker picker = new CommonTimePicker();
        final List<Long> times = new ArrayList<>();
        // Each confirm adds its reported milliseconds here.
        picker.setTimeListener(times::add);
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The row holds the day, hour and minute wheels in that order.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.getDialog().findViewById(R.id.time_picker)).getChildAt(0);
        assertEquals(3, row.getChildCount());
        NumberPickerView day = (NumberPickerView) row.getChildAt(0);
        // Tomorrow has every hour and every ten minutes, whatever the time now.
        scroll(day, 1);
        NumberPickerView hour = (NumberPickerView) row.getChildAt(1);
        // All 24 hours are offered; entry 10 is "10" followed by the hour suffix string.
        assertEquals(24, hour.getDisplayedValues().length);
        assertEquals("10" + page.getString(R.string.time_picker_hour), hour.getDisplayedValues()[10]);
        scroll(hour, 10);
        // With every ten minutes offered, row 3 is 0, 10, 20, 30, that is 30 minutes.
        scroll((NumberPickerView) row.getChildAt(2), 3);
        picker.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();

        // The second day offered: tomorrow, or the day after when today has no slot left.
        long dayMillis = 24L * 60 * 60 * 1000;
        // Bounds instead of an exact date keep the check independent of the current time; hour and
        // minute are then read in the default time zone.
        long ahead = times.get(0) - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead < 3 * dayMillis);
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(times.get(0));
        assertEquals(10, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
    }

    @Test
    public void showsTheTitleSubtitleAndConfirmTextSet() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonTimePicker picker = new CommonTimePicker();
        picker.setTitleText("Pick-up time");
        picker.setSubtitleText("Within three days");
        picker.setConfirmText("Book");
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pick-up time", ((TextView) picker.getDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView subtitle = picker.getDialog().findViewById(R.id.tv_dialog_subtitle);
        // Setting a subtitle makes its view visible.
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Within three days", subtitle.getText().toString());
        assertEquals("Book", ((TextView) picker.getDialog().findViewById(R.id.tv_dialog_confirm)).getText().toString());
    }
}
