/*
 * Stand-in for the face SDK's event bus holder (dfbasesdk.utils, the maker's, absent): one Otto
 * bus (com.squareup:otto) for the face and appeal pages; the pages register on it while they
 * live, and an event posted reaches their @Subscribe methods.
 */
package com.didichuxing.dfbasesdk.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusUtils {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusUtils() {
    }

    public static Bus getBus() {
        return BUS;
    }

    public static void post(Object event) {
        BUS.post(event);
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }
}
