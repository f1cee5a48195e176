/*
 * Stand-in for the MAS quality SDK's internal logger (obfuscated name h_2): b writes a debug line.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

import android.util.Log;

public final class h_2 {
    private h_2() {
    }

    public static void b(String message) {
        Log.d("MAS", String.valueOf(message));
    }
}
