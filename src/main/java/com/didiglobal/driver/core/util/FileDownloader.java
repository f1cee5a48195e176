/*
 * Downloads a file named by a URL into the app's cache (cache/download/<name>) on a background
 * thread and tells the caller on the main thread: the file on success, an error otherwise. The
 * file is written to a temporary name first, so a broken download leaves no partial file behind.
 */
package com.didiglobal.driver.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A download call queues its work on a single-thread executor, so downloads run one at a time in
 * the order they were asked for. On that thread, fetch does the HTTP transfer and either returns
 * the target file or throws. download turns any exception into a logged failure and a null result.
 * The main-thread handler then reports that result as onSuccess or onError, or drops it when no
 * callback was given.
 */
public final class FileDownloader {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onError();
    }

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String fileName, final DownloadCallback callback) {
        final Context context = DriverApplication.getInstance();
        executor.execute(() -> {
            File file = null;
            try {
                File dir = new File(context.getCacheDir(), "download");
                // mkdirs runs only when the folder is missing; if it cannot be created, the task
                // fails before any connection is opened.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new java.io.IOException("cannot create " + dir);
                }
                // getName keeps only the last path segment of fileName, so "a/b.apk" is saved as
                // download/b.apk.
                file = fetch(url, new File(dir, new File(fileName).getName()));
            } catch (Exception e) {
                DriverLogger.getInstance().logMessage("download failed: " + url + " " + e);
                file = null;
            }
            final File result = file;
            // Posting to the main looper means both callbacks run on the main thread, failures
            // included.
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    private static File fetch(String url, File target) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Only 2xx answers count: a 304 or 404 throws here and ends in onError.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            File temp = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // This reads as (target exists and cannot be deleted) or (rename fails). An older file
            // is replaced, and on either failure the temporary copy is removed before the error.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                temp.delete();
                throw new java.io.IOException("cannot write " + target);
            }
            return target;
        } finally {
            connection.disconnect();
        }
    }
}
