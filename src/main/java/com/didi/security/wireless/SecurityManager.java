/*
 * Collects the environment events the security monitors raise (screen recording, screenshots,
 * clipboard changes). No collector server is reached: each report is logged and kept, newest
 * last, up to the last 50, for whoever reads them.
 */
package com.didi.security.wireless;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class SecurityManager {
    private static final int MAX_EVENTS = 50;
    private static final Deque<String[]> EVENTS = new ArrayDeque<>();

    private SecurityManager() {
    }

    public static void report(String event, String data) {
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) {
                EVENTS.removeFirst();
            }
            EVENTS.addLast(new String[]{event, data});
        }
        WsgLogger.log("WSGLOG", "report " + event + " " + data);
    }

    /** The kept reports, oldest first, each as {event, data}. */
    public static List<String[]> reports() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
