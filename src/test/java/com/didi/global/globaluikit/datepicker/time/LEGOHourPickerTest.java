/*
 * Drives a LEGOHourPicker through range setup and selection. A fresh picker selects the current
 * hour over 24 rows, and a 7 to 9 range with a placeholder yields four rows. Selections made
 * through setSelectedHour or through the value-change listener are read back with getSelectedHour.
 */
package com.didi.global.globaluikit.datepicker.time;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;

/** The hour wheel: a range with a placeholder first, two-digit hours, and the hour scrolled to. */
@RunWith(RobolectricTestRunner.class)
public class LEGOHourPickerTest {

    @Test
    public void rangeWithPlaceholderAndScrolledHour() {
        LEGOHourPicker picker = new LEGOHourPicker(RuntimeEnvironment.getApplication());
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), picker.getSelectedHour());
        assertEquals(24, picker.getDisplayedValues().length);

        // Passing true as the second argument is what adds the "--" row in front of the hours, as
        // the expected array shows; refreshHourList must run before the new range appears.
        picker.setBeginHourInDay(7, true, false);
        picker.setEndHourInDay(9);
        picker.refreshHourList();
        assertArrayEquals(new String[]{"--", "07", "08", "09"}, picker.getDisplayedValues());
        // With the placeholder row present, the selection reads -1 right after refreshing.
        assertEquals(-1, picker.getSelectedHour());

        picker.setSelectedHour(8);
        // Hour 8 sits at row 2 because row 0 is the placeholder: 7 is at row 1, 8 at row 2 and 9
        // at row 3.
        assertEquals(2, picker.getValue());

        picker.setValue(3);
        // setValue does not notify the listener, so the listener is taken from the shadow and
        // called by hand to report the move from row 2 to row 3.
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 3);
        assertEquals(9, picker.getSelectedHour());
    }

    @Test
    public void wheelStartsOnTheReportedHourAndSettingAnHourKeepsTheScrolledRow() {
        LEGOHourPicker picker = new LEGOHourPicker(RuntimeEnvironment.getApplication());
        // A fresh picker's scrolled row and its reported hour must agree; with 24 rows, row n is
        // hour n.
        assertEquals(picker.getSelectedHour(), picker.getValue());

        picker.setBeginHourInDay(7, false, false);
        picker.setEndHourInDay(9);
        picker.refreshHourList();
        picker.setValue(2);
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 2);
        // Without a placeholder, row 0 is 7, row 1 is 8 and row 2 is 9. Selecting hour 7 and then
        // scrolling back to row 2 must still report 9, so an explicit hour does not override a
        // later scroll.
        picker.setSelectedHour(7);
        picker.setValue(2);
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 2);
        assertEquals(9, picker.getSelectedHour());
    }
}
