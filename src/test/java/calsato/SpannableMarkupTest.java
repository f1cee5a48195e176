/*
 * Checks that applyMarkup drops the braces around "Privacy Policy" and puts exactly one
 * ForegroundColorSpan over that text.
 */
package calsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpannableMarkupTest {

    @Test
    public void applyMarkupStylesTheBracedSegment() {
        SpannableStringBuilder styled = SpannableMarkup.applyMarkup("Agree to {Privacy Policy}", 0xFFFF8040, 0, false, true);

        assertNotNull(styled);
        assertEquals("Agree to Privacy Policy", styled.toString());
        ForegroundColorSpan[] spans = styled.getSpans(0, styled.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // "Agree to " is 9 characters, so the span starts at 9. Adding the 14 characters of
        // "Privacy Policy" ends it at 23, the length of the whole text.
        assertEquals(9, styled.getSpanStart(spans[0]));
        assertEquals(23, styled.getSpanEnd(spans[0]));
    }
}
