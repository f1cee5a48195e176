/*
 * Shows the one-column picker with three rows, moves its wheel to the last row and confirms. It
 * then checks the title text, the wheel's values, the listener's arguments, and that the fragment
 * is gone. The main looper is idled after show and after the click, because the fragment
 * transaction and the dismissal run as posted work.
 */
package com.didi.payment.commonsdk.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.commonsdk.R;
import com.didi.sdk.view.picker.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wallet's one-column picker: the row scrolled to is reported on confirm, then it closes. */
@RunWith(RobolectricTestRunner.class)
public class WCommonDataPickerTest {

    @Test
    public void confirmReportsScrolledRowAndCloses() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WCommonDataPicker picker = new WCommonDataPicker();
        // Three rows, so valid wheel positions are 0 to 2.
        picker.setWheelData(Arrays.asList("Bank A", "Bank B", "Bank C"));
        picker.setTitle("Choose a bank");
        final List<Object> picked = new ArrayList<>();
        picker.setOnSelectListener((position, value) -> {
            picked.add(position);
            picked.add(value);
        });
        picker.show(page.getSupportFragmentManager(), "bank");
        // show() commits the fragment asynchronously. Idling runs that commit so getDialog() has
        // its views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView title = picker.getDialog().findViewById(R.id.tv_dialog_title);
        assertEquals("Choose a bank", title.getText().toString());
        // In this layout the wheel is the first child of the first child of time_picker.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.getDialog().findViewById(R.id.time_picker)).getChildAt(0);
        NumberPickerView wheel = (NumberPickerView) row.getChildAt(0);
        assertArrayEquals(new String[]{"Bank A", "Bank B", "Bank C"}, wheel.getDisplayedValues());
        wheel.setValue(2);
        // The change listener is called directly with old 0 and new 2, the way a scroll from the
        // first row to the last would report it.
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);

        picker.getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Position 2 is zero-based, so the listener must get row index 2 together with its text
        // "Bank C".
        assertEquals(Arrays.asList(2, "Bank C"), picked);
        // Not added means confirm dismissed the dialog fragment.
        assertFalse(picker.isAdded());
    }
}
