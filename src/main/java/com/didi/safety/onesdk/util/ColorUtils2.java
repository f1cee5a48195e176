/*
 * Colors and button shapes from the server's "#RRGGBB" theme strings, for the SDK's pages: a
 * string that does not parse gives the caller's default. Buttons are rounded (20dp): a themed
 * button is outlined in the theme color with text in that color, a main button is filled with the
 * left-to-right gradient of the two colors.
 */
package com.didi.safety.onesdk.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public final class ColorUtils2 {
    private static final int DEFAULT_THEME = 0xFFFF7E33;

    private ColorUtils2() {
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private static float radius() {
        return 20 * Resources.getSystem().getDisplayMetrics().density;
    }

    public static GradientDrawable createThemeDrawable(String themeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density)),
                parseColor(themeColor, DEFAULT_THEME));
        drawable.setCornerRadius(radius());
        return drawable;
    }

    public static int getTextColor(String themeColor) {
        return parseColor(themeColor, DEFAULT_THEME);
    }

    public static GradientDrawable createGradientDrawable(String startColor, String endColor) {
        int start = parseColor(startColor, DEFAULT_THEME);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{start, parseColor(endColor, start)});
        drawable.setCornerRadius(radius());
        return drawable;
    }

    /** A round button's background filled with the theme colour. */
    public static GradientDrawable createThemeBackground(String themeColor) {
        return createColorBackground(parseColor(themeColor, DEFAULT_THEME));
    }

    /** A round button's background filled with this colour. */
    public static GradientDrawable createColorBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /** The left-to-right gradient of a main button, as createGradientDrawable. */
    public static GradientDrawable createGradient(String startColor, String endColor) {
        return createGradientDrawable(startColor, endColor);
    }
}
