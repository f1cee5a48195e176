/*
 * Stand-in for the Facebook SDK as this app bundles it (minified: ShareLinkContent.Builder.h/p),
 * written from the share channel FacebookShare and DispatchFacebookShareCbActivity: remembers
 * that the SDK was initialised.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
