/*
 * Stand-in for the settings of the maker's hot-patch SDK (com.didi.sdk.onehotpatch.commonstatic
 * .PatchManager, not served by any registry): the app key is the package name, and there is no
 * patch server to name, so the host is empty.
 */
package com.didi.sdk.onehotpatch.commonstatic;

import android.content.Context;

public final class PatchManager {

    private PatchManager() {
    }

    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    public static String getHost(Context context) {
        return "";
    }
}
