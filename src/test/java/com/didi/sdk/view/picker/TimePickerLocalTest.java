/*
 * Tests TimePickerLocal in the default mode: the CommonPopupTitleBar is visible and tv_confirm2 is
 * hidden. The test picks day index 2, confirms through the title bar's action and checks that the
 * reported millis fall at midnight on the expected day.
 */
package com.didi.sdk.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Local time picker (default mode): title-bar header; its confirm reports the day after next. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerLocalTest {

    @Test
    public void titleBarConfirmReportsPickedDay() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TimePickerLocal picker = new TimePickerLocal();
        final List<Long> times = new ArrayList<>();
        picker.setTimeListener(times::add);
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = picker.getDialog().findViewById(R.id.rl_root);
        CommonPopupTitleBar titleBar = root.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_confirm2).getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.time_picker)).getChildAt(0);
        NumberPickerView day = (NumberPickerView) row.getChildAt(0);
        // Column 0 is the day wheel. Value 2 picks its third entry, and the listener is fired by
        // hand so the picker records the change.
        day.setValue(2);
        Shadows.shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 2);

        // the title bar's right action confirms
        titleBar.getChildAt(2).performClick();
        // Idling lets the dismissal after confirm run, which the final isAdded check depends on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(times.get(0));
        Calendar expected = Calendar.getInstance();
        // The picker's own dayOffset is added, so the expectation follows whichever day the list
        // starts from. With an offset of 0, index 2 is two days from today.
        expected.add(Calendar.DAY_OF_MONTH, 2 + picker.dayOffset);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        // The hour and minute wheels were never moved, so the time reported is 00:00 of the picked
        // day.
        assertEquals(0, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, picked.get(Calendar.MINUTE));
        assertFalse(picker.isAdded());
    }
}
