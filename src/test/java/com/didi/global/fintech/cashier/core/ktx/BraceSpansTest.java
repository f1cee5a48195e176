/*
 * Checks that applyBraceSpans drops the braces around "terms" and covers that segment with one
 * ClickableSpan whose click hands the clicked view to the listener.
 */
package com.didi.global.fintech.cashier.core.ktx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BraceSpansTest {

    @Test
    public void tappingABraceSegmentTellsTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> taps = new ArrayList<>();
        SpannableStringBuilder text = StringKtxKt.applyBraceSpans("Read the {terms}", context, 0, false, taps::add);

        // Both brace characters are removed, so the 16-character input becomes 14 characters.
        assertEquals("Read the terms", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        View widget = new View(context);
        // The span is clicked directly, with no layout or touch event, using a fresh view.
        spans[0].onClick(widget);
        assertEquals(1, taps.size());
        // The listener receives that very view instance.
        assertSame(widget, taps.get(0));
    }
}
