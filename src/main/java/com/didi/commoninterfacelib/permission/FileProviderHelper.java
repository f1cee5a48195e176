/*
 * Camera capture intents that write into a given file: the file is shared through the app's file
 * provider (the given authority) as a content uri from Android 7 on, or as a plain file uri before,
 * and the camera app is granted read and write access to it.
 */
package com.didi.commoninterfacelib.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProviderHelper {

    private FileProviderHelper() {
    }

    public static Intent getFileUriIntent(Context context, String filePath, String authority) {
        File file = new File(filePath);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, authority, file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
