/*
 * Resource look-ups of the app's SDK utilities: getColor reads a colour resource with the
 * context's theme.
 */
package com.didi.sdk.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
