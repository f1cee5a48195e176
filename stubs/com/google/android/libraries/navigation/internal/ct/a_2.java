/*
 * Stand-in for the Google Navigation SDK's minified location-kind event (ct.a_2, not available):
 * m() its kind, i() its time in milliseconds, f() and g() the two values the navigator records.
 */
package com.google.android.libraries.navigation.internal.ct;

import com.google.android.libraries.navigation.internal.cw.i;

public class a_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    private final i kind;
    private final long time;
    private final int first;
    private final int second;

    public a_2(i kind, long time, int first, int second) {
        this.kind = kind;
        this.time = time;
        this.first = first;
        this.second = second;
    }

    public i m() {
        return kind;
    }

    public long i() {
        return time;
    }

    public int f() {
        return first;
    }

    public int g() {
        return second;
    }
}
