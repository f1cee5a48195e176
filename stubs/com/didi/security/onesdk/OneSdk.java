/*
 * Stand-in for the entry point of the maker's device-security SDK (com.didi.security.onesdk.OneSdk,
 * not served by any registry); it has no device checks to set up, so init does nothing.
 */
package com.didi.security.onesdk;

import android.content.Context;

public final class OneSdk {
    private OneSdk() {
    }

    public static void init(Context appContext) {
    }
}
