/*
 * Names and places the gallery's picture files: newFileName gives a timestamped JPEG name, and
 * getFilePath puts a name in the gallery folder of the app's external cache (internal cache when
 * there is none), a place the app's file provider shares, so a camera app may write there.
 */
package com.didichuxing.gallery;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GalleryFileUtils {

    private GalleryFileUtils() {
    }

    public static String newFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    public static String getFilePath(String fileName) {
        Context context = ActivityThread.currentApplication();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "gallery");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
