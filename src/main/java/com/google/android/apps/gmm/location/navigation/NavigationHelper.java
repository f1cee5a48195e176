/*
 * Passes an integer to the ak_2 returned by config.d(ai_2.r), adding one unless isDefault is set,
 * and does nothing for a null config.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.kt.ak_2;
import com.google.android.libraries.navigation.internal.ku.c_2;
import com.google.android.libraries.navigation.internal.kw.ai_2;

public final class NavigationHelper {
    /**
     * For example, val 3 writes 3 when isDefault is true and 4 otherwise.
     */
    public static void setAdjustedValue(c_2 config, int val, boolean isDefault) {
        if (config != null) {
            ((ak_2) config.d(ai_2.r)).a(val + (isDefault ? 0 : 1));
        }
    }
}
