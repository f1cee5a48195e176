/*
 * Reads string resources through a given context.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class ResUtil {
    private ResUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
