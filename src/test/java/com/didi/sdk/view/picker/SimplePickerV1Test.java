/*
 * Tests SimplePickerV1, whose data is a tree: each first-column node carries the entries of the
 * second column. Before the picker is created, the Global time-picker mode is set on the
 * process-wide PickerConfigManager. The test then checks the Global header, the refill of the
 * second column when the first changes, and the values and indices reported on confirm.
 */
package com.didi.sdk.view.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.dialog.PickerConfig;
import com.didi.sdk.view.dialog.PickerConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tree picker: a first-column change refills the next column; global mode uses its own header. */
@RunWith(RobolectricTestRunner.class)
public class SimplePickerV1Test {

    /**
     * The config lives in a singleton that outlives the test. Clearing it stops the Global mode
     * from carrying into later tests in the same run.
     */
    @After
    public void resetConfig() {
        PickerConfigManager.getInstance().setConfig(null);
    }

    /**
     * Makes a parent node whose children are leaves. For example, node("Fruit", "apple", "pear")
     * is a first-column entry whose second column reads apple, pear.
     */
    private static PickerNode<PickerValue> node(String text, String... children) {
        List<PickerNode<PickerValue>> list = new ArrayList<>();
        for (String child : children) {
            list.add(new PickerNode<>(new PickerValue(child)));
        }
        return new PickerNode<>(new PickerValue(text), list);
    }

    @Test
    public void secondColumnFollowsFirstAndGlobalConfirmReports() {
        PickerConfig config = new PickerConfig();
        config.setTimePickerMode(TimePickerMode.Global);
        PickerConfigManager.getInstance().setConfig(config);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimplePickerV1<PickerValue> picker = new SimplePickerV1<>();
        picker.setPickerData(Arrays.asList(node("Fruit", "apple", "pear"), node("Greens", "kale")));
        final List<Object> result = new ArrayList<>();
        picker.setPickerListener((data, index) -> {
            result.add(data.get(0).getValue() + "/" + data.get(1).getValue());
            // Stores a copy, so the assertion sees the indices as they were at the callback even
            // if the array changes later.
            result.add(index.clone());
        });
        picker.show(page.getSupportFragmentManager(), null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = picker.getDialog().findViewById(R.id.rl_root);
        // In Global mode the title bar is hidden and the separate tv_confirm2 button takes over
        // confirming.
        assertEquals(View.GONE, root.findViewById(R.id.title_bar).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_confirm2).getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.time_picker)).getChildAt(0);
        NumberPickerView first = (NumberPickerView) row.getChildAt(0);
        NumberPickerView second = (NumberPickerView) row.getChildAt(1);
        // Before any change, the second column shows the children of the first entry, "Fruit".
        assertArrayEquals(new String[]{"apple", "pear"}, second.getDisplayedValues());

        // Selects "Greens" and fires the change listener by hand. The second column is rebuilt
        // from that node's single child, and the reported {1, 0} shows its index back at 0.
        first.setValue(1);
        Shadows.shadowOf(first).getOnValueChangeListener().onValueChange(first, 0, 1);
        assertArrayEquals(new String[]{"kale"}, second.getDisplayedValues());

        root.findViewById(R.id.tv_confirm2).performClick();
        // Confirm reports and then dismisses. Idling lets the dismissal finish, so isAdded is
        // false.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Greens/kale", result.get(0));
        assertArrayEquals(new int[]{1, 0}, (int[]) result.get(1));
        assertFalse(picker.isAdded());
    }
}
