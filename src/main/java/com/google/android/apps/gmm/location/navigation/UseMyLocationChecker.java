/*
 * Reads a "use_location_for_services" value from a settings content provider and reports whether
 * it is set to 0. The lookup runs only below API level 24 and only when the matching settings
 * activity resolves; every other case returns false.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.google.android.libraries.navigation.internal.aap.h_2;
import com.google.android.libraries.navigation.internal.aap.j;
import com.google.android.libraries.navigation.internal.he.d_2;
import com.google.android.libraries.navigation.internal.he.e_2;

public final class UseMyLocationChecker {
    static final Uri useLocationUri = Uri.parse("content://com.google.settings/partner");

    /**
     * The result is false when the row is missing, the value is null, the value is not 0, or the
     * query fails. The cursor is closed on every path before returning.
     */
    public static boolean isUseMyLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 24 && context.getPackageManager().resolveActivity(new Intent("com.google.android.gsf.GOOGLE_APPS_LOCATION_SETTINGS"), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            Integer num = null;
            try {
                e_2 resolver = new e_2(context);
                String[] selectionArgs = {"use_location_for_services"};
                Cursor cursor = resolver.a(useLocationUri, new String[]{"value"}, selectionArgs);
                if (cursor != null) {
                    try {
                        if (cursor.moveToNext()) {
                            String value = cursor.isNull(0) ? null : cursor.getString(0);
                            if (value != null) {
                                // A value that is not numeric throws NumberFormatException. The
                                // inner catch closes the cursor and rethrows it, and the outer
                                // RuntimeException handler then logs the failure and returns
                                // false.
                                num = Integer.valueOf(Integer.parseInt(value));
                            }
                            cursor.close();
                            return num != null && num.intValue() == 0;
                        }
                    } catch (Throwable e) {
                        try {
                            cursor.close();
                        } catch (Throwable suppressed) {
                            // A failure while closing is added as suppressed so that the original
                            // exception is the one that propagates.
                            e.addSuppressed(suppressed);
                        }
                        throw e;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                return false;
            } catch (RuntimeException | d_2 e) {
                ((h_2) j.b.G(216)).q("Failed to get 'Use My Location' setting");
                return false;
            }
        } else {
            return false;
        }
    }
}
