/*
 * Stand-in for DebugUtils of the maker's IM library (absent): whether the app runs as a debuggable
 * build (the chat page then shows its debug label).
 */
package com.didi.beatles.im;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
