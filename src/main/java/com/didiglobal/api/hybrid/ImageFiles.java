/*
 * Helpers for camera image files: naming a timestamped JPEG in the app's external Pictures
 * directory, and wrapping a file in an Intent through FileProviderHelper.
 */
package com.didiglobal.api.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.didi.commoninterfacelib.permission.FileProviderHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFiles {

    public static Intent createFileUriIntent(Context context, File imageFile) {
        // The provider authority is the package name followed by ".fileProvider".
        return FileProviderHelper.getFileUriIntent(
                context,
                imageFile.getAbsolutePath(),
                context.getPackageName() + ".fileProvider");
    }

    public static File createImageFile(Context context) {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The file is not created here, and names change only once per second, so calls within one
        // second return the same path.
        return new File(storageDir, "IMG_" + timeStamp + ".jpg");
    }

}
