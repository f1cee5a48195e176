// Stand-in for com.google.android.libraries.navigation.internal.aap.h_2, the Google Navigation
// SDK's obfuscated log call (not available): q(message) writes the message to the log under the
// logger's name.
package com.google.android.libraries.navigation.internal.aap;

import android.util.Log;

public class h_2 {
    private final String tag;
    private final int priority;

    h_2(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void q(String message) {
        Log.println(priority, tag, message);
    }
}
