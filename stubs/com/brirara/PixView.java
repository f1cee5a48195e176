/*
 * Stand-in for the renamed 3-D Secure SDK's behavioural timing source (its "PixView", not in the
 * repository): the timing data collected for the current challenge screen. Nothing collects any in
 * this build, so it is empty.
 */
package com.brirara;

public final class PixView {
    private PixView() {
    }

    public static String getTimingsData() {
        return "";
    }
}
