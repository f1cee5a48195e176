/*
 * Returns the same platform code string whatever AppInfoProvider is passed.
 */
package com.didichuxing.comp.telecom.core;

public final class PlatformCodes {

    private PlatformCodes() {
    }

    public static String getPlatformCode(VoipManager.AppInfoProvider info) {
        return "2";
    }
}
