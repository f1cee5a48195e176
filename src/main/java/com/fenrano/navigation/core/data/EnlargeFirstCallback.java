/*
 * Handles the enlarge-map half of getNormalEnlargeBitmap. It decodes the reply and reports the
 * bitmap as the first argument of onSuccess, with null for the zoom bar. It then caches the bitmap
 * under key and saves the raw bytes to filePath.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

import com.didi.hawaii.utils.IoUtils;
import com.fenrano.navigation.utils.EventReporter;

class EnlargeFirstCallback extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final ILoaderCallback callback;
    final String key;
    final String filePath;
    final String dirName;

    EnlargeFirstCallback(DataDownloader downloader, ILoaderCallback callback, String key,
                         String filePath, String dirName) {
        downloader.super();
        this.downloader = downloader;
        this.callback = callback;
        this.key = key;
        this.filePath = filePath;
        this.dirName = dirName;
    }

    @Override
    void handleFailure(int i, Exception exception) {
        if (callback != null) {
            callback.onFail(-1);
        }
    }

    @Override
    void handleSuccess(byte[] bytes) {
        Bitmap bitmap = downloader.decodeBytes(bytes);
        if (bitmap != null) {
            if (callback != null) {
                // The caller is notified before the cache and file writes, so a getBitmapCache
                // call made inside onSuccess misses this bitmap.
                callback.onSuccess(bitmap, null);
            }
            downloader.putToCache(key, bitmap);
            IoUtils.writeBytes(bytes, filePath, false);
            EventReporter.refresh(downloader.dirPath(dirName));
        } else if (callback != null) {
            callback.onFail(-1);
        }
    }
}
