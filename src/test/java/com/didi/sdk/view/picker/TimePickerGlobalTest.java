/*
 * Shows TimePickerGlobal in a FragmentActivity and checks the Global layout, with the title bar
 * hidden. It also checks what confirming reports when no wheel has been moved, so the first hour
 * entry, "now", is still selected.
 */
package com.didi.sdk.view.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Global time picker: today's first hour entry is "now", which leaves minutes empty and reads 0. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerGlobalTest {

    @Test
    public void nowIsFirstAndConfirmsAsZero() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TimePickerGlobal picker = new TimePickerGlobal();
        final List<Long> times = new ArrayList<>();
        picker.setTimeListener(times::add);
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = picker.getDialog().findViewById(R.id.rl_root);
        assertEquals(View.GONE, root.findViewById(R.id.title_bar).getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.time_picker)).getChildAt(0);
        // The row holds day, hour and minute wheels at indices 0, 1 and 2. On the first day the
        // hour list starts with the "now" string.
        NumberPickerView hour = (NumberPickerView) row.getChildAt(1);
        assertEquals(page.getString(R.string.now), hour.getDisplayedValues()[0]);
        // While "now" is selected, the minute wheel holds a single empty entry.
        assertArrayEquals(new String[]{""}, ((NumberPickerView) row.getChildAt(2)).getDisplayedValues());

        // Confirming "now" reports 0 instead of a clock time. The listener runs within the click,
        // so the check needs no idle.
        root.findViewById(R.id.tv_confirm2).performClick();
        assertEquals(Long.valueOf(0), times.get(0));
    }
}
