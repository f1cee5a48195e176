/*
 * Robolectric tests of FreePicker and CommonSimplePicker. Each test configures a picker before
 * showing it in a real FragmentActivity, then drains the main looper so the dialog is built. It
 * then reads the NumberPickerView wheels or text views straight out of the dialog. The column
 * helper builds the data and wheel finds a column's view, so the tests depend on the dialog
 * layout: time_picker holds one row, and that row's children are the wheels in column order.
 */
package com.didi.sdk.view.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
import java.util.Arrays;
import java.util.List;

/** Static-column pickers: selections and visibility set before the data are replayed on show. */
@RunWith(RobolectricTestRunner.class)
public class FreePickerTest {

    /**
     * Builds one column in argument order, one PickerValue per text; calling it with no texts
     * gives an empty column.
     */
    private static List<PickerValue> column(String... texts) {
        List<PickerValue> list = new ArrayList<>();
        for (String text : texts) {
            list.add(new PickerValue(text));
        }
        return list;
    }

    /**
     * Index 0 is the leftmost wheel. This only works after show and a looper idle, because the
     * dialog and its views do not exist before that.
     */
    private static NumberPickerView wheel(FreePicker<?> picker, int column) {
        ViewGroup container = picker.getDialog().findViewById(R.id.time_picker);
        return (NumberPickerView) ((ViewGroup) container.getChildAt(0)).getChildAt(column);
    }

    @Test
    public void earlySelectionIsReplayedAndOutOfRangeIndexStops() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FreePicker<PickerValue> picker = new FreePicker<>();
        picker.setInitialSelect(1, 5);
        picker.setVisibility(View.GONE, 1);
        picker.setPickerData(Arrays.asList(column("a", "b", "c"), column("x", "y")));
        picker.setPickerData(Arrays.asList(column("ignored")));
        picker.show(page.getSupportFragmentManager(), null);
        // Idling runs the pending fragment transaction, so the dialog and its wheels exist before
        // the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, wheel(picker, 0).getValue());
        assertEquals(0, wheel(picker, 1).getValue());
        assertEquals(View.GONE, wheel(picker, 1).getVisibility());
        assertArrayEquals(new String[]{"a", "b", "c"}, wheel(picker, 0).getDisplayedValues());
    }

    @Test
    public void realTimeResultReportsEachWheelChange() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FreePicker<PickerValue> picker = new FreePicker<>();
        picker.setPickerData(Arrays.asList(column("a", "b"), column("x", "y")));
        picker.setResultRealTime(true);
        final List<String> results = new ArrayList<>();
        picker.setPickerListener((data, index) -> results.add(data.get(0).getValue() + data.get(1).getValue()));
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NumberPickerView second = wheel(picker, 1);
        second.setValue(1);
        // After setValue moves the wheel, the test calls the listener recorded by the Robolectric
        // shadow, as a user scroll would.
        Shadows.shadowOf(second).getOnValueChangeListener().onValueChange(second, 0, 1);

        assertEquals(Arrays.asList("ay"), results);
    }

    @Test
    public void theSimplePickerShowsTheTitleSubtitleAndConfirmTextSet() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonSimplePicker picker = new CommonSimplePicker();
        picker.setPickerData(Arrays.asList(column("a", "b")));
        picker.setTitleText("Car colour");
        picker.setSubtitleText("As on the papers");
        picker.setConfirmText("Save");
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Car colour", ((TextView) picker.getDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView subtitle = picker.getDialog().findViewById(R.id.tv_dialog_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("As on the papers", subtitle.getText().toString());
        assertEquals("Save", ((TextView) picker.getDialog().findViewById(R.id.tv_dialog_confirm)).getText().toString());
    }
}
