/*
 * System-service calls that AssitHookUtil routes here when their toggles are on: a system server
 * that fails (it died, or refused the call) gives null instead of crashing the caller. A missing
 * package still throws NameNotFoundException.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;

final class SystemServiceHelper {

    private SystemServiceHelper() {
    }

    static final class ConnectivityManager {

        private ConnectivityManager() {
        }

        @SuppressWarnings("MissingPermission")
        static NetworkInfo getActiveNetworkInfo(android.net.ConnectivityManager connectivityManager) {
            try {
                return connectivityManager.getActiveNetworkInfo();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    static final class PackageManagerHelper {

        private PackageManagerHelper() {
        }

        static ApplicationInfo getApplicationInfo(PackageManager pm, String packageName, int flags)
                throws PackageManager.NameNotFoundException {
            try {
                return pm.getApplicationInfo(packageName, flags);
            } catch (RuntimeException e) {
                return null;
            }
        }

        static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
                throws PackageManager.NameNotFoundException {
            try {
                return pm.getPackageInfo(packageName, flags);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
