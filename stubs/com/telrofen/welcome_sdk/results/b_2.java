/*
 * Stand-in for the identity-verification SDK's result check (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk; obfuscated name b_2): a tells whether a scan result succeeded, by the
 * rule of ScanStatus.isScanSuccessful.
 */
package com.telrofen.welcome_sdk.results;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(IdScanResult result) {
        return result != null && ScanStatusKt.isScanSuccessful(result);
    }
}
