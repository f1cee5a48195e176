/*
 * Where the navigation's downloads (junction pictures, vector enlargements, MJO zips) are kept:
 * a "navi" folder in the app's private files directory, made when first asked for.
 */
package com.fenrano.navigation.utils;

import android.content.Context;

import java.io.File;

public final class DownloadPathUtil {
    private DownloadPathUtil() {
    }

    public static String getDownloadPath(Context context) {
        File dir = new File(context.getFilesDir(), "navi");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
