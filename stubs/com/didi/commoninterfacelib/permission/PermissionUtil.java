/*
 * Stand-in for the common interface library's permission helper (commoninterfacelib permission;
 * not in the repository). requestPermissions and request check the given runtime permissions: when
 * all are held the callback hears true at once; otherwise the missing ones are asked for through
 * the activity (when the host is one) and the callback hears false with the missing ones, since
 * this stand-in does not follow the activity's later permission result. c (its obfuscated name)
 * tells whether all the given permissions are held.
 */
package com.didi.commoninterfacelib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    private static final int REQUEST_CODE = 0x5045;

    private PermissionUtil() {
    }

    public static void requestPermissions(AccountUtils host, PermissionCallback callback, String[] permissions,
                                          boolean showRationale) {
        request(host instanceof Activity ? (Activity) host : null, callback, permissions, showRationale);
    }

    public static void request(Activity activity, PermissionCallback callback, String[] permissions,
                               boolean showRationale) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onResult(true, missing);
            }
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
        if (callback != null) {
            callback.onResult(false, missing);
        }
    }

    public static boolean c(Context context, String[] permissions) {
        return context != null && missing(context, permissions).length == 0;
    }

    private static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (context == null
                        || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[0]);
    }
}
