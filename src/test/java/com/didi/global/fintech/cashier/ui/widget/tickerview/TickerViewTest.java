/*
 * The ticker: which columns stay, come or go when the text changes, which way a digit scrolls,
 * and the view growing with its text once the scroll has run.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TickerViewTest {

    private static final Set<Character> DIGITS = new CharacterList(CharacterSets.getDigits()).getCharacters();

    @Test
    public void columnsStayComeOrGo() {
        // A digit can scroll to another digit; a new leading digit is a new column.
        assertArrayEquals(new int[]{1, 0}, TickerDiff.computeColumnActions("9".toCharArray(), "10".toCharArray(), DIGITS));
        assertArrayEquals(new int[]{0, 0, 1}, TickerDiff.computeColumnActions("12".toCharArray(), "123".toCharArray(), DIGITS));
        // Letters outside the lists can't scroll: the old one goes blank and a new column comes.
        assertArrayEquals(new int[]{0, 2, 1}, TickerDiff.computeColumnActions("ab".toCharArray(), "ac".toCharArray(), DIGITS));
    }

    @Test
    public void digitScrollsThePreferredWay() {
        Paint paint = new Paint();
        paint.setTextSize(30f);
        TickerPaintMetrics metrics = new TickerPaintMetrics(paint);
        CharacterList[] lists = {new CharacterList(CharacterSets.getDigits())};
        TickerColumn column = new TickerColumn(lists, metrics);
        column.setText('9');
        column.finishAnimations();

        // Going up, 9 wraps straight to 0; going down it passes 8..1 (halfway is 5).
        metrics.setScrollingDirection(TickerView.ScrollingDirection.UP);
        column.setText('0');
        column.setProgress(0.5f);
        assertEquals('9', column.getCurrentChar());
        column.finishAnimations();
        column.setText('9');
        column.finishAnimations();
        metrics.setScrollingDirection(TickerView.ScrollingDirection.DOWN);
        column.setText('0');
        column.setProgress(0.5f);
        assertEquals('5', column.getCurrentChar());
        column.setProgress(1f);
        assertEquals('0', column.getCurrentChar());
    }

    @Test
    public void viewGrowsWithItsTextAfterTheScroll() {
        TickerView view = new TickerView(RuntimeEnvironment.getApplication());
        view.setTextSize(30f);
        view.setText("99", false);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int twoDigits = view.getMeasuredWidth();

        view.setText("100");
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        view.measure(unspecified, unspecified);
        assertEquals("100", view.getText());
        assertTrue(view.getMeasuredWidth() > twoDigits);
    }
}
