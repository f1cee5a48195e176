/*
 * Keeps each TextView's original text size and re-runs uniform auto-sizing starting from that
 * size. Call rememberTextSize first so the size is stored. refreshAutoSize then reads the view's
 * current auto-size range, turns auto-sizing off and restores the stored size. When the range is
 * usable, it re-applies that same range.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.WeakHashMap;

public final class AutoSizeTextHelper {
    private static int guardCounter = 1;
    /**
     * Original sizes in pixels, keyed by view. Weak keys let an entry go once its TextView is
     * garbage-collected, so views never need to be removed by hand.
     */
    private static WeakHashMap<TextView, Float> textSizes = new WeakHashMap<>();
    private static int guardIndex = (guardCounter + 89) % 128;

    /**
     * Records getTextSize, which is in pixels, and overwrites any earlier entry for the same view.
     * Call it before auto-sizing has changed the size.
     */
    public static void rememberTextSize(TextView textView) {
        int next = guardCounter + 63;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            textSizes.put(textView, Float.valueOf(textView.getTextSize()));
            throw null;
        }
        textSizes.put(textView, Float.valueOf(textView.getTextSize()));
    }

    private static void restoreTextSize(TextView textView) {
        guardIndex = (guardCounter + 51) % 128;
        Number f = textSizes.get(textView);
        if (f != null) {
            // intValue truncates the stored float, so a saved 41.7 px comes back as 41 px. A view
            // that was never remembered keeps its current size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f.intValue());
            guardIndex = (guardCounter + 17) % 128;
        }
    }

    public static void refreshAutoSize(TextView textView) {
        int next = guardCounter + 115;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            int autoSizeTextType = TextViewCompat.getAutoSizeTextType(textView);
            int trap = 77 / 0;
            if (autoSizeTextType == 0) {
                restoreTextSize(textView);
                return;
            }
        } else if (TextViewCompat.getAutoSizeTextType(textView) == 0) {
            restoreTextSize(textView);
            return;
        }
        int sizeToFit = TextViewCompat.getAutoSizeMinTextSize(textView);
        int maxFontSize = TextViewCompat.getAutoSizeMaxTextSize(textView);
        int step = TextViewCompat.getAutoSizeStepGranularity(textView);
        boolean hasRange;
        // A range is usable only with a positive minimum and a larger maximum, such as 12 and 40
        // px. A minimum of 0, or a maximum no larger than the minimum, leaves auto-sizing off
        // after the reset below.
        if (sizeToFit > 0) {
            int rangeNext = guardIndex + 105;
            guardCounter = rangeNext % 128;
            if (rangeNext % 2 == 0) {
                int trap = 14 / 0;
            }
            hasRange = maxFontSize > sizeToFit;
        } else {
            hasRange = false;
        }
        // A negative step granularity is replaced by 1 px so the configuration call below gets a
        // valid step.
        if (step < 0) {
            step = 1;
        }

        //Reset to default for measurements
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        restoreTextSize(textView);

        // The view is measured with exact 0 by 0 specs and a layout is requested. Then the min,
        // max and step read above are re-applied in pixels, so fitting starts again from the
        // restored size.
        if (hasRange) {
            guardCounter = (guardIndex + 11) % 128;

            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            textView.requestLayout();
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, sizeToFit, maxFontSize, step, TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
