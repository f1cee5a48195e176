/*
 * Stand-in for the safe-mode SDK's settings (com.zaldanix.safemodesdk.SafeModeConfig), read with
 * Gson from the remote toggle's "config" text: how many crashes in a row enter the second safe
 * mode, and whether a hot fix is wanted.
 */
package com.zaldanix.safemodesdk;

public class SafeModeConfig {
    public static final int MODE_TWO_CRASH_LIMITS = 3;

    private int modeTwoCrashLimits = MODE_TWO_CRASH_LIMITS;
    private boolean needHotfix;

    public int getModeTwoCrashLimits() {
        return modeTwoCrashLimits;
    }

    public boolean isNeedHotfix() {
        return needHotfix;
    }
}
