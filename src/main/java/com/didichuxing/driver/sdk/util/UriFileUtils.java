/*
 * Sizes of the files behind uris, read through the running application: a file uri's file
 * length, a content uri's OpenableColumns.SIZE or, when the provider gives none, the length of
 * its file descriptor. 0 when the size can't be found.
 */
package com.didichuxing.driver.sdk.util;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

public final class UriFileUtils {

    private UriFileUtils() {
    }

    public static long getFileSize(Uri uri) {
        if (uri == null) {
            return 0;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath() == null ? 0 : new File(uri.getPath()).length();
        }
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception ignored) {
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
            if (fd != null && fd.getLength() >= 0) {
                return fd.getLength();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }
}
