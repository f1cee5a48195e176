/*
 * Downloads enlarge-map images, vector enlarge data and mjo archives, keeps bitmaps and vector
 * bytes in two small LRU caches, and mirrors them as files under basePath. Each public download
 * method builds a NetCallback subclass and passes it to doGet or doPost, which start the request
 * through AsyncNetUtils. The subclass later decodes, caches, saves or forwards the reply. The
 * shared running flag is checked both before sending and when a reply arrives, so destroy blocks
 * new requests and silences replies still in flight.
 */
package com.fenrano.navigation.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.IoUtils;
import com.didi.hawaii.utils.KeyUtils;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.fenrano.navigation.utils.EventReporter;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DataDownloader implements IDownloader {
    private final String basePath;
    /**
     * Holds a true flag for each mjo archive key once MjoCallback has installed that archive. It
     * is written only by putFlag.
     */
    private final SharedPreferences prefs;
    /**
     * Set by the constructor and cleared by destroy, with no other setter, so a destroyed instance
     * stays stopped.
     */
    private boolean running;
    /**
     * Both caches use the default LruCache sizing of one unit per entry, so each holds at most ten
     * entries before evicting the least recently used.
     */
    final LruCache<String, Bitmap> bitmapCache;
    final LruCache<String, byte[]> vecCache;
    /**
     * Remembers the directory from the latest downloadVecEnlargeMap call. putVecToCache writes
     * there, so that call must come first.
     */
    private String vecDir = "";

    public DataDownloader(Context context, String basePath) {
        HWLogWrapper.log("mvp_DataDownloader", "downloader path = " + basePath);
        this.prefs = SharedPreferencesHookUtils.openPreferences(context, "didi-map-mjo", 0);
        this.basePath = basePath;
        this.bitmapCache = new LruCache<>(10);
        this.vecCache = new LruCache<>(10);
        this.running = true;
    }

    /**
     * Uses apply, so the flag is visible in memory at once but reaches disk asynchronously.
     */
    void putFlag(String suffix) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(suffix, true);
        editor.apply();
    }

    /**
     * When running is false the request is dropped and the callback is never invoked, so callers
     * get neither success nor failure after destroy.
     */
    private void doGet(String url, final NetCallback callback) {
        HWLogWrapper.log("mvp_DataDownloader", "start downloader doGet url = " + url);
        try {
            if (this.running) {
                AsyncNetUtils.doGet(url, callback);
            } else {
                HWLogWrapper.log("mvp_DataDownloader", "downloader isRunning = false !");
            }
        } catch (Exception exception) {
            // Only a synchronous exception from starting the request lands here. It is reported as
            // code -1 through the same running-gated onFailed path that network errors take.
            if (callback != null) {
                callback.onFailed(-1, exception);
            }
        }
    }

    private void doPost(String url, byte[] data, final NetCallback callback) {
        HWLogWrapper.log("mvp_DataDownloader", "start downloader doPost url = " + url);
        try {
            if (this.running) {
                AsyncNetUtils.doPost(url, data, callback);
            } else {
                HWLogWrapper.log("mvp_DataDownloader", "downloader isRunning = false !");
            }
        } catch (Exception exception) {
            if (callback != null) {
                callback.onFailed(-1, exception);
            }
        }
    }

    /**
     * Nobody is notified. EnlargeMapCallback caches and saves the image, and the result is read
     * later through getBitmapCache.
     */
    private void downloadToFile(String url, final String cacheKey, final String filePath, final String dirName) {
        doGet(url, new EnlargeMapCallback(this, cacheKey, filePath, dirName));
    }

     void putToCache(String cacheKey, Bitmap bitmap) {
        this.bitmapCache.put(cacheKey, bitmap);
    }

     /**
      * Returns null when the bytes are not a decodable image, and every caller checks for that
      * before caching.
      */
     Bitmap decodeBytes(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

     String dirPath(String str) {
        return this.basePath + File.separator + str;
    }

    /**
     * Creates the directory if it is missing, only logging whether mkdirs succeeded. It returns
     * dirPath(dirName)/cacheKey without creating the file itself.
     */
    private String prepareFile(String dirName, String cacheKey) {
        File file = new File(dirPath(dirName));
        if (!file.exists()) {
            HWLogWrapper.log("mvp_DataDownloader", "create dir : " + dirName + " , " + file.mkdirs());
        }
        return dirPath(dirName) + File.separator + cacheKey;
    }

    @Override
    public void destroy() {
        // Requests already sent are not cancelled; NetCallback discards their replies.
        this.running = false;
    }

    @Override
    public void download(String url, DownloaderCallback downloaderCallback) {
        doGet(url, new DownloaderCallbackAdapter(this, downloaderCallback));
    }

    @Override
    public void downloadEnlargeMap(String url, String dirName) {
        String cacheKey = KeyUtils.toFileKey(url);
        HWLogWrapper.log("mvp_DataDownloader", "downloadEnlargeMap fileKey = " + cacheKey);
        String filePath = prepareFile(dirName, cacheKey);
        File file = new File(filePath);
        // A file that exists but fails to decode is downloaded again, and the download overwrites
        // it on success.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                putToCache(cacheKey, bitmap);
                HWLogWrapper.log("mvp_DataDownloader", "downloadEnlargeMap file.exists  putToCache");
            } else {
                downloadToFile(url, cacheKey, filePath, dirName);
            }
        } else {
            downloadToFile(url, cacheKey, filePath, dirName);
        }
    }

    @Override
    public void downloadMjo(String url, String mjoDirName, String tempDirName, String unzipDirName) {
        doGet(url, new MjoCallback(this, tempDirName, unzipDirName, url, mjoDirName));
    }

    @Override
    public void downloadVecEnlargeMap(String url, String vehicleLogo, String dirName,
                                      byte[] bytes, int type, DownloaderCallback callback) {
        String cacheKey = KeyUtils.toFileKey(url + vehicleLogo);
        String filePath = prepareFile(dirName, cacheKey);
        vecDir = dirName;

        File file = new File(filePath);
        // A file hit only loads the bytes into vecCache and does not call callback. A miss posts
        // bytes to url, and VecEnlargeCallback hands the reply back without caching it.
        if (file.exists()) {
            try {
                byte[] data = IoUtils.readBytes(new FileInputStream(file));
                vecCache.put(cacheKey, data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                HWLogWrapper.log("mvp_DataDownloader",
                        "FileNotFoundException when downloadVecEnlargeMap");
            }
        } else {
            doPost(url, bytes, new VecEnlargeCallback(this, callback, url, vehicleLogo, type));
        }
    }

    @Override
    public Bitmap getBitmapCache(String url, String vehicleLogo) {
        String str;
        // Entries put by downloadEnlargeMap and the enlarge callbacks are keyed by url alone, so
        // they are found with a null vehicleLogo.
        if (vehicleLogo != null) {
            str = url + vehicleLogo;
        } else {
            str = url;
        }
        return bitmapCache.get(KeyUtils.toFileKey(str));
    }

    @Override
    public void getNormalEnlargeBitmap(String firstUrl, String secondUrl, String dirName,
                                       ILoaderCallback loaderCallback) {
        // Both requests start at once and complete independently. loaderCallback gets one
        // onSuccess with only the map bitmap and another with only the zoom-bar bitmap, in either
        // order, and may get onFail from one and onSuccess from the other. No disk or cache lookup
        // happens first.
        String cacheKey1 = KeyUtils.toFileKey(firstUrl);
        String filePath1 = prepareFile(dirName, cacheKey1);
        doGet(firstUrl, new EnlargeFirstCallback(this, loaderCallback, cacheKey1, filePath1,
                dirName));

        String cacheKey2 = KeyUtils.toFileKey(secondUrl);
        String filePath2 = prepareFile(dirName, cacheKey2);
        doGet(secondUrl, new EnlargeSecondCallback(this, loaderCallback, cacheKey2, filePath2,
                dirName));
    }

    @Override
    public byte[] getVecCache(String url, String vehicleLogo) {
        String str;
        if (vehicleLogo != null) {
            str = url + vehicleLogo;
        } else {
            str = url;
        }
        String cacheKey = KeyUtils.toFileKey(str);
        HWLogWrapper.log("mvp_DataDownloader", "downloadVecEnlargeMap saveKey fileKey = " + cacheKey);
        return vecCache.get(cacheKey);
    }

    @Override
    public void putVecToCache(String url, String vehicleLogo, byte[] bytes) {
        HWLogWrapper.log("mvp_DataDownloader", "downloadVecEnlargeMap setVecEnlargeData success in");
        // The file is written before caching, so a later downloadVecEnlargeMap for the same url
        // and logo finds it on disk even after the LRU entry is evicted.
        String cacheKey = KeyUtils.toFileKey(url + vehicleLogo);
        String filePath = prepareFile(vecDir, cacheKey);
        IoUtils.writeBytes(bytes, filePath, false);
        EventReporter.refresh(dirPath(vecDir));
        HWLogWrapper.log("mvp_DataDownloader",
                "downloadVecEnlargeMap setVecEnlargeData success   key = " + url + "key:" + vehicleLogo);
        vecCache.put(cacheKey, bytes);
    }

    @Override
    public void removeVecFromCache(String cacheKey, String vehicleLogo) {
        String str;
        if (vehicleLogo != null) {
            str = cacheKey + vehicleLogo;
        } else {
            str = cacheKey;
        }
        vecCache.remove(KeyUtils.toFileKey(str));
    }

    /**
     * This is a non-static inner class so that it can read running, which is why subclasses call
     * downloader.super(). running is read when the reply arrives, so a destroy between send and
     * reply drops the result before handleSuccess or handleFailure runs.
     */
    abstract class NetCallback implements AsyncNetUtils.Callback {
        abstract void handleFailure(int i, Exception exception);

        abstract void handleSuccess(byte[] bytes);

        NetCallback() {}

        @Override
        public void onSuccess(byte[] bytes) {
            if (running) {
                handleSuccess(bytes);
            } else {
                HWLogWrapper.log("mvp_DataDownloader", "onSuccess downloader isRunning = false");
            }
        }

        @Override
        public void onFailed(int code, Exception e) {
            if (running) {
                handleFailure(code, e);
            } else {
                HWLogWrapper.log("mvp_DataDownloader", "onFailed downloader isRunning = false");
            }
        }
    }
}
