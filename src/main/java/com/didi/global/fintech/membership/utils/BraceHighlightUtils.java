/*
 * Removes the braces from every "{...}" run in a text and styles what was inside them, coloring it
 * and optionally making it bold. Returns null for null or empty input.
 */
package com.didi.global.fintech.membership.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BraceHighlightUtils {

    public static SpannableStringBuilder highlightBraces(CharSequence sourceString, int highlightColor, boolean useBold) {

        if (TextUtils.isEmpty(sourceString)) return null;

        SpannableStringBuilder stringBuilder;

        // A match runs from a "{" to the next "}", so an inner "{" stays in the text, nesting is
        // not handled, and a "{" with no later "}" is left as plain text.
        Pattern p = Pattern.compile("\\{[^}]*\\}");

        Matcher m = p.matcher(sourceString);

        Stack<BraceRange> braceStack = new Stack();

        while (m.find()) {
            braceStack.push(new BraceRange(m.start(), m.end()));
        }

        stringBuilder = new SpannableStringBuilder(sourceString);

        // Process matches from last to first so earlier offsets stay valid after deletions
        while (braceStack.size() > 0) {

            BraceRange braceRange = braceStack.pop();

            // For "Pay {10} now" the range is 4 to 8. Removing "{" at 4 shifts "}" from 7 to 6,
            // which is end - 2, so the span then covers "10" at 4 to 6. An empty "{}" gets a
            // zero-length span.
            stringBuilder.delete(braceRange.start, braceRange.start + 1);
            stringBuilder.delete(braceRange.end - 2, braceRange.end - 1);
            stringBuilder.setSpan(new ForegroundColorSpan(highlightColor), braceRange.start, braceRange.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (useBold) {
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), braceRange.start, braceRange.end - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        return stringBuilder;
    }


    /**
     * start is the index of "{" and end is one past the matching "}", both in the unedited source.
     */
    public static class BraceRange {

        public final int start;
        public final int end;

        public BraceRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
