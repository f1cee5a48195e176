/*
 * Stand-in for a minified navigation event of the Google Navigation SDK (de.g_2, not available):
 * a its time in milliseconds and b its value, which the navigator records.
 */
package com.google.android.libraries.navigation.internal.de;

public class g_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final long a;
    public final int b;

    public g_2(long time, int value) {
        this.a = time;
        this.b = value;
    }
}
