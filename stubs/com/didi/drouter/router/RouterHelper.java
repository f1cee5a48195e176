/*
 * Stand-in for DRouter's RouterHelper: release() ends a request whose handler route holds it
 * (hold = true), so its callback gets the Result.
 */
package com.didi.drouter.router;

public final class RouterHelper {
    private RouterHelper() {
    }

    public static void release(Request request) {
        if (request != null) {
            request.finish();
        }
    }
}
