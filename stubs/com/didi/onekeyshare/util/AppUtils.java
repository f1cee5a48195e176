/*
 * Stand-in for the share SDK's app helper (com.didi.onekeyshare.util, the maker's OneKeyShare
 * SDK): whether an app is installed, asked of the package manager.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
