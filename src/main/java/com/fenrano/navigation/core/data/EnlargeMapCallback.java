/*
 * Completes downloadEnlargeMap. A decodable reply is put in the bitmap cache under key and written
 * to filePath, and its directory is passed to EventReporter.refresh. Nobody is notified, so the
 * result is read through getBitmapCache.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

import com.didi.hawaii.utils.IoUtils;
import com.fenrano.navigation.utils.EventReporter;
import com.fenrano.navigation.utils.HWLogWrapper;

class EnlargeMapCallback extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final String key;
    final String filePath;
    final String dirName;

    EnlargeMapCallback(DataDownloader downloader, String key, String filePath, String dirName) {
        downloader.super();
        this.downloader = downloader;
        this.key = key;
        this.filePath = filePath;
        this.dirName = dirName;
    }

    @Override
    void handleFailure(int i, Exception exception) {
        // Failures are only logged. Since no file is written, the next downloadEnlargeMap for this
        // url requests it again.
        HWLogWrapper.log("mvp_DataDownloader", "downloadEnlargeMap onFailedInner exp = " + exception);
    }

    @Override
    void handleSuccess(byte[] bytes) {
        Bitmap bitmap = downloader.decodeBytes(bytes);
        if (bitmap != null) {
            downloader.putToCache(key, bitmap);
            IoUtils.writeBytes(bytes, filePath, false);
            EventReporter.refresh(downloader.dirPath(dirName));
            HWLogWrapper.log("mvp_DataDownloader", "downloadEnlargeMap onSuccessInner  putToCache");
            return;
        }
        // Undecodable bytes are neither cached nor saved, so the next file check in
        // downloadEnlargeMap still misses and retries.
        HWLogWrapper.log("mvp_DataDownloader", "downloadEnlargeMap error putToCache ");
    }
}
