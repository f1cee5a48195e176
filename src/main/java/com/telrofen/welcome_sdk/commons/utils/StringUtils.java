/*
 * Text helpers for the SDK's views, written from their callers.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text with the first occurrence of the highlighted part set in bold. */
    public static SpannableString getSpannableStringWithHighlightedSection(String text, String highlighted, Context context) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(highlighted);
        if (start >= 0 && !highlighted.isEmpty()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlighted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
