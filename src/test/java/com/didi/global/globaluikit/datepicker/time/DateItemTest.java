/*
 * Builds DateItem entries for the current date and for two days later, then compares their
 * toString output and their equality.
 */
package com.didi.global.globaluikit.datepicker.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A date entry reads "Today" for today's date and the formatted day otherwise. */
@RunWith(RobolectricTestRunner.class)
public class DateItemTest {

    @Test
    public void todayReadsTodayTextOtherDaysTheirDate() {
        Calendar now = Calendar.getInstance();
        // Only year, month and day come from the calendar; the other arguments are 0 and nulls,
        // which the test does not exercise for today's text.
        DateItem today = new DateItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, null, null);
        assertEquals(PickerText.todayText, today.toString());

        // Adding two days may roll over into the next month or year, which Calendar handles before
        // the fields are read again.
        now.add(Calendar.DAY_OF_MONTH, 2);
        DateItem later = new DateItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 2, null, null);
        assertNotEquals(PickerText.todayText, later.toString());
        // Equality rests on year, month and day alone: an item with 5 and "x" in the other slots
        // still equals the one built with 2 and null.
        assertEquals(later, new DateItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 5, "x", null));
    }
}
