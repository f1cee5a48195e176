/*
 * Stand-in for HighlightHelper of the maker's IM library (absent): card texts mark the words to
 * stress with braces, as the app's other highlighted texts do ("Pay {R$ 10} today"); the braces
 * are dropped and the words inside get the highlight colour.
 */
package com.didi.beatles.im.access.card;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public final class HighlightHelper {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF8040");

    private HighlightHelper() {
    }

    public static SpannableString processHighlight(String text) {
        if (text == null) {
            return new SpannableString("");
        }
        StringBuilder plain = new StringBuilder();
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' && start < 0) {
                start = plain.length();
            } else if (c == '}' && start >= 0) {
                ranges.add(new int[]{start, plain.length()});
                start = -1;
            } else {
                plain.append(c);
            }
        }
        SpannableString span = new SpannableString(plain);
        for (int[] r : ranges) {
            if (r[1] > r[0]) {
                span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static SpannableString processIMHighlight(String text) {
        return processHighlight(text);
    }
}
