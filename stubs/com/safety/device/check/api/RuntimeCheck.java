/*
 * Stand-in for the device-integrity library's runtime (debugger, hooks) check (com.safety.device;
 * not served by any registry, native). No check can run in this build, so nothing is vouched for:
 * check answers 1, "flagged".
 */
package com.safety.device.check.api;

public final class RuntimeCheck {
    private RuntimeCheck() {
    }

    public static int check() {
        return 1;
    }
}
