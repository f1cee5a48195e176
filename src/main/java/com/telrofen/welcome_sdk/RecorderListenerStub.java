/*
 * Implements d_2 with three methods that pass nothing on. Each only updates the shared static
 * counters and, for one parity of the sum, throws NullPointerException.
 */
package com.telrofen.welcome_sdk;

import com.hbisoft.hbrecorder.d_2;

final class RecorderListenerStub implements d_2 {
    // Control-flow counters; some parities deliberately throw.
    private static int stateCounter;
    private static int stateToken = 1;

    @Override
    public final void a() {
        // From the initial stateCounter 0, the sum 0 + 51 = 51 is odd, so a first call to a()
        // returns normally.
        int i = stateCounter + 51;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void b(int i, String str) {
        int j = stateToken + 57;
        stateCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void c() {
        int i = stateToken + 13;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
