/*
 * Binds IMTopShowData of different styles to one IMTopShowGroup and counts its child views. A
 * style the group does not handle adds none, style 1 adds one trip card filled from
 * IMTopShowBodyOne, and the card's close button removes it.
 */
package com.didi.beatles.im.views.buttonView;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.didi.beatles.im.api.entity.IMTopShowBodyOne;
import com.didi.beatles.im.api.entity.IMTopShowData;
import com.didi.beatles.im.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The top of a chat shows the trip card of style 1 until it is closed; other styles show nothing. */
@RunWith(RobolectricTestRunner.class)
public class IMTopShowGroupTest {

    @Test
    public void theTripCardShowsItsTripAndGoesAwayWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        IMTopShowGroup group = new IMTopShowGroup(app);
        IMTopShowBodyOne trip = new IMTopShowBodyOne("18:30", "Av. Paulista 1000", "Rua Augusta 20", "2 passengers", null, null);

        group.setData(new IMTopShowData(7, trip));
        // Style 7 adds no view at all.
        assertEquals(0, group.getChildCount());

        group.setData(new IMTopShowData(1, trip));
        assertEquals(1, group.getChildCount());
        // The start address and the info line come from the second and fourth constructor
        // arguments.
        assertEquals("Av. Paulista 1000", ((TextView) group.findViewById(R.id.im_top_show_start)).getText().toString());
        assertEquals("2 passengers", ((TextView) group.findViewById(R.id.im_top_show_info)).getText().toString());

        group.findViewById(R.id.im_top_show_close).performClick();
        assertEquals(0, group.getChildCount());
    }
}
