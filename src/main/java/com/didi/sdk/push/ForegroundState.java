/*
 * Holds the foreground flag: -1 until PushLifecycleTracker first reports, then 1 or 0.
 */
package com.didi.sdk.push;

public class ForegroundState {
    static int state = -1;

    public static int getState() {
        return state;
    }
}
