/*
 * The app's storage root: its app-specific external files directory, or its internal files
 * directory when external storage is not available. A null context means the running
 * application.
 */
package com.didichuxing.driver.sdk.util;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static String getRootDir(Context context) {
        Context ctx = context != null ? context : ActivityThread.currentApplication();
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
