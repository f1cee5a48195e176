/*
 * Declares the contract for fetching enlarge-map images, vector enlarge data and mjo archives, and
 * for reading and updating caches keyed by a url plus an optional vehicle logo. Download results
 * arrive asynchronously through the callbacks. The get*Cache methods return only what earlier
 * calls stored.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

public interface IDownloader {
    Bitmap getBitmapCache(String url, String vehicleLogo);
    void getNormalEnlargeBitmap(String enlargeMapUrl, String enlargeZoomBarUrl,
                                String enlargeMapDir,
                                ILoaderCallback loaderCallback);
    void download(String url, DownloaderCallback downloaderCallback);
    byte[] getVecCache(String url, String vehicleLogo);
    void destroy();
    void downloadEnlargeMap(String enlargeMapUrl, String enlargeMapDir);
    void downloadMjo(String mjoUrl, String mjoPath, String cachePath, String unzipDir);
    void downloadVecEnlargeMap(String enlargeMapUrl, String vehicleLogoUrl, String dir,
                               byte[] body, int type, DownloaderCallback downloaderCallback);
    void removeVecFromCache(String cacheKey, String vehicleLogo);
    void putVecToCache(String cacheKey, String vehicleLogo, byte[] data);
    /**
     * onSuccess serves plain downloads. onVecSuccess serves vector posts and echoes back the
     * request's url, logo and type. onFail carries an error code.
     */
    interface DownloaderCallback {
        void onSuccess(byte[] bytes);
        void onVecSuccess(String url, String vehicleUrl, byte[] bytes, int type);
        void onFail(int i);
    }
}
