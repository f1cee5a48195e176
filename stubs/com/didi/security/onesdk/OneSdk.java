/*
 * Stand-in for the entry point of the maker's device-security SDK (com.didi.security.onesdk.OneSdk,
 * not served by any registry); it has no device checks to set up, so init only hands the
 * application context to the collection run manager (OneSdkManager), which the SDK's pages read.
 */
package com.didi.security.onesdk;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;

public final class OneSdk {
    private OneSdk() {
    }

    public static void init(Context appContext) {
        OneSdkManager.init(appContext);
    }
}
