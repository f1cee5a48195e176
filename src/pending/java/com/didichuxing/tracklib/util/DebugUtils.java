/*
 * Shows short debug toasts through the tracker's application context, gated by a debuggable flag
 * read once from the app's ApplicationInfo flags.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class DebugUtils {
    /**
     * Stays false until initDebuggableFlag runs, so toasts never appear before that call or when
     * reading the flags throws.
     */
    private static boolean debuggable = false;

    public static void showDebugToast(boolean runOnUi, String msg) {
        if (debuggable && !runOnUi) {
            Object instance = SecurityTracker.getInstance();
            if (instance instanceof SecurityTracker) {
                Context applicationContext = ((SecurityTracker) instance).getAppContext();
                if (applicationContext != null) {
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void logDebug(boolean runOnUi, String msg) {
    }

    public static void initDebuggableFlag(Context context) {
        try {
            debuggable = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
            // ignore; assume release
        }
    }
}
