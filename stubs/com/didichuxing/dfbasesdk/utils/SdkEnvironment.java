/*
 * Stand-in for the environment set-up of the maker's face/OCR base SDK (dfbasesdk, absent); the
 * engines it would prepare are native and not in this build, so prepare has nothing to do.
 */
package com.didichuxing.dfbasesdk.utils;

public final class SdkEnvironment {
    private SdkEnvironment() {
    }

    public static void prepare() {
    }
}
