/*
 * Handles the zoom-bar half of getNormalEnlargeBitmap. It decodes the reply and reports the bitmap
 * as the second argument of onSuccess, with null for the map. It then caches the bitmap under key
 * and saves the raw bytes to filePath.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

import com.didi.hawaii.utils.IoUtils;
import com.fenrano.navigation.utils.EventReporter;

class EnlargeSecondCallback extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final ILoaderCallback callback;
    final String key;
    final String filePath;
    final String dirName;

    EnlargeSecondCallback(DataDownloader downloader, ILoaderCallback callback, String key,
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
        // The network error code is discarded, so the caller always sees -1, the same code used
        // for undecodable bytes.
        if (callback != null) {
            callback.onFail(-1);
        }
    }

    @Override
    void handleSuccess(byte[] bytes) {
        Bitmap bitmap = downloader.decodeBytes(bytes);
        if (bitmap != null) {
            if (callback != null) {
                // Notification comes before putToCache and the file write, so getBitmapCache
                // called from inside onSuccess still misses this key.
                callback.onSuccess(null, bitmap);
            }
            downloader.putToCache(key, bitmap);
            IoUtils.writeBytes(bytes, filePath, false);
            EventReporter.refresh(downloader.dirPath(dirName));
        } else if (callback != null) {
            callback.onFail(-1);
        }
    }
}
