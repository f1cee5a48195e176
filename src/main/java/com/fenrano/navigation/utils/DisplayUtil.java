/*
 * Converts dp values to pixels using the screen density.
 */
package com.fenrano.navigation.utils;

import android.content.Context;

public class DisplayUtil {
    public static float scale = 1.0f;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
