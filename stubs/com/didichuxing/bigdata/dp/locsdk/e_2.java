/*
 * Stand-in for the location SDK's fix history (com.didichuxing.bigdata.dp.locsdk.e_2, the maker's
 * location SDK, not served by any registry). Written from its callers: e() gives the one history;
 * g() is the SDK's current fix (the latest one the client handed out, null before any); j(count)
 * gives up to count latest fixes, oldest first. The client (h_2) records each fix it hands out.
 */
package com.didichuxing.bigdata.dp.locsdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class e_2 {
    private static final int CAPACITY = 100;
    private static final e_2 INSTANCE = new e_2();

    private final Deque<DIDILocation> fixes = new ArrayDeque<>();

    private e_2() {
    }

    public static e_2 e() {
        return INSTANCE;
    }

    synchronized void record(DIDILocation fix) {
        if (fixes.size() == CAPACITY) {
            fixes.removeFirst();
        }
        fixes.addLast(fix);
    }

    public synchronized DIDILocation g() {
        return fixes.peekLast();
    }

    public synchronized List<DIDILocation> j(int count) {
        List<DIDILocation> all = new ArrayList<>(fixes);
        return new ArrayList<>(all.subList(Math.max(0, all.size() - Math.max(0, count)), all.size()));
    }
}
