/*
 * Reports a package as installed only when it has a launch intent; a null context, an empty name
 * or any exception gives false.
 */
package app.mapsupport;

import android.content.Context;
import android.text.TextUtils;

public class PackageChecker {
    public static boolean isAppInstalled(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return false;
        }

        try {
            return context.getPackageManager().getLaunchIntentForPackage(str) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
