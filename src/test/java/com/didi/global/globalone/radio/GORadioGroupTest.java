/*
 * Checks that GORadioGroup turns a list of labels into one GORadioItem child per label, in list
 * order. Only the row at the default checked index is marked selected. When no default is set, no
 * row is selected.
 */
package com.didi.global.globalone.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.didi.global.globalone.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GORadioGroupTest {

    @Test
    public void radioDataBuildsOneRowPerLabelWithTheDefaultSelected() {
        GORadioGroup group = new GORadioGroup(RuntimeEnvironment.getApplication());
        // The default is set before setRadioData, the order this test relies on. Index 1 is the
        // second label, Card.
        group.setDefaultCheckedIndex(1);
        group.setRadioData(Arrays.asList("Cash", "Card", "Wallet"));

        assertEquals(3, group.getChildCount());
        for (int i = 0; i < 3; i++) {
            GORadioItem row = (GORadioItem) group.getChildAt(i);
            // Across the three rows only i == 1 may be selected; rows 0 and 2 must report false.
            assertEquals(i == 1, row.isSelected());
        }
        // The label is read from the radio_text view inside the third row, which ties row order to
        // list order: row 2 must carry Wallet.
        TextView label = group.getChildAt(2).findViewById(R.id.radio_text);
        assertEquals("Wallet", label.getText().toString());
    }

    @Test
    public void noDefaultLeavesEveryRowUnselected() {
        GORadioGroup group = new GORadioGroup(RuntimeEnvironment.getApplication());
        group.setRadioData(Arrays.asList("Cash", "Card"));

        assertFalse(((GORadioItem) group.getChildAt(0)).isSelected());
        assertFalse(((GORadioItem) group.getChildAt(1)).isSelected());
    }
}
