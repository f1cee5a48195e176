/*
 * Checks IndicatorPositions against three indicator items with radius 10, size 6, padding 4, left
 * padding 2 and top padding 1. The expected values show the left padding added along a horizontal
 * line and the top padding along a vertical one. Items sit 26 pixels apart, and a missing data
 * object gives 0.
 */
package ui.indicator;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where page-indicator items sit, and which page a swipe is heading to. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorPositionsTest {

    private static a_2 data() {
        a_2 d = new a_2();
        d.setCount(3);
        d.setRadius(10);
        d.setSize(6);
        d.setPadding(4);
        d.setPaddingLeft(2);
        d.setPaddingTop(1);
        return d;
    }

    @Test
    public void itemsAlongTheLineAndAcross() {
        a_2 d = data();
        // Item 0 is at 13 (11 plus left padding 2) and item 1 at 39, 26 further on.
        assertEquals(11 + 2, IndicatorPositions.getCoordinate(d, 0));
        assertEquals(37 + 2, IndicatorPositions.getCoordinate(d, 1));
        // The cross-axis position is 7 (6 plus top padding 1); the DROP animation moves it to 19.
        assertEquals(6 + 1, IndicatorPositions.getVerticalPosition(d, 1));
        d.setAnimationType(AnimationType.DROP);
        assertEquals(18 + 1, IndicatorPositions.getVerticalPosition(d, 1));
        d.setOrientation(Orientation.VERTICAL);
        // In vertical orientation item 1 is at 38, that is 37 plus top padding 1 in place of the
        // left padding.
        assertEquals(37 + 1, IndicatorPositions.getCoordinate(d, 1));
        assertEquals(0, IndicatorPositions.getCoordinate(null, 1));
    }

    @Test
    public void swipeProgress() {
        a_2 d = data();
        d.T(2);
        // From position 1 with offset 0.3 the result is page 1 with progress 0.7 (1 − 0.3); from
        // position 2 with the same offset it is page 3 with progress 0.3.
        Pair<Integer, Float> back = IndicatorPositions.calculateProgress(d, 1, 0.3f, false);
        assertEquals(1, (int) back.first);
        assertEquals(0.7f, back.second, 1e-6f);
        assertEquals(2, d.p());
        Pair<Integer, Float> stay = IndicatorPositions.calculateProgress(d, 2, 0.3f, false);
        assertEquals(3, (int) stay.first);
        assertEquals(0.3f, stay.second, 1e-6f);
    }
}
