/*
 * Robolectric tests for how LEGORichInfo renders brace-marked text into a TextView: the braces are
 * dropped and the inner text gets a ForegroundColorSpan, or a ClickableSpan that reports taps.
 * bound binds an info to a fresh TextView and returns the view's text as Spanned, so the tests can
 * read span positions and colours.
 */
package com.didi.global.globaluikit.richinfo;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LEGORichInfoTest {

    private static Spanned bound(LEGORichInfo info) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        info.bindView(view);
        return (Spanned) view.getText();
    }

    @Test
    public void placeholdersAreShownPlainAndColouredByTheirOwnColourOrTheInfoColour() {
        Spanned own = bound(new LEGORichInfo("Pay {5||#FF0000} now"));
        assertEquals("Pay 5 now", own.toString());
        ForegroundColorSpan[] spans = own.getSpans(0, own.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The span covers just "5": "Pay " is four characters, so it runs from 4 up to the
        // exclusive end 5.
        assertEquals(4, own.getSpanStart(spans[0]));
        assertEquals(5, own.getSpanEnd(spans[0]));
        assertEquals(Color.RED, spans[0].getForegroundColor());

        LEGORichInfo plain = new LEGORichInfo("Save {$2} today");
        // "{$2}" carries no colour after "||", so its span is expected in infoColor; "Save " is
        // five characters, which puts the span at 5 to 7 around "$2".
        plain.infoColor = "#0000FF";
        Spanned fallback = bound(plain);
        assertEquals("Save $2 today", fallback.toString());
        spans = fallback.getSpans(0, fallback.length(), ForegroundColorSpan.class);
        assertEquals(5, fallback.getSpanStart(spans[0]));
        assertEquals(7, fallback.getSpanEnd(spans[0]));
        assertEquals(Color.BLUE, spans[0].getForegroundColor());
    }

    @Test
    public void aTapOnAHighlightReachesTheListener() {
        LEGORichInfo info = new LEGORichInfo("See {terms}");
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        AtomicReference<LEGORichInfo> tapped = new AtomicReference<>();

        info.b(view, tappedInfo -> {
            tapped.set(tappedInfo);
            return true;
        });

        // Exactly one ClickableSpan is expected, starting at 4 right after "See ". Calling its
        // onClick directly must hand the same LEGORichInfo to the lambda.
        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(4, shown.getSpanStart(links[0]));
        links[0].onClick(view);
        assertEquals(info, tapped.get());
    }
}
