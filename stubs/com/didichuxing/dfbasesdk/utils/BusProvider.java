/*
 * Stand-in for the face SDK's other name of its event bus (dfbasesdk.utils, absent): posts on the
 * one bus of BusUtils.
 */
package com.didichuxing.dfbasesdk.utils;

public final class BusProvider {
    private BusProvider() {
    }

    public static void post(Object event) {
        BusUtils.post(event);
    }
}
