/*
 * The short clock of the Lambo monitors (g_2 is its obfuscated name): b() is the current time in
 * microseconds on the monitors' own clock, see ClockUtils.
 */
package com.didiglobal.lambo.utils;

public final class g_2 {

    private g_2() {
    }

    public static long b() {
        return ClockUtils.currentTimeMicros();
    }
}
