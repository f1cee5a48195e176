/*
 * Downloads the image named by a web page's url parameter into the app's download/Pic folder and
 * reports the result back to that page. saveImageToPhotoAlbum stores the page's callback and calls
 * downloadImage. downloadImage asks for storage permissions, builds a time-stamped file name with
 * the url's extension, shows a progress dialog and starts ImageDownloadThread. That thread streams
 * the HTTP body into the file and sends progress, completion and errors through the static notify
 * methods to onProgress, onComplete and onError, which update or dismiss the dialog on the UI
 * thread. onHandleCallback then answers the page through the single shared mCallbackFunction.
 */
package com.didiglobal.driver.core.support.webview.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.util.ProgressDialogHelper;
import com.didichuxing.driver.sdk.util.StorageUtil;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ArrearsImageModule extends AbstractHybridModule {
    /**
     * Holds the callback of the latest valid saveImageToPhotoAlbum call. Each call replaces it, so
     * a running download reports to whichever call came last. It is null until the first valid
     * call, and until then onHandleCallback sends nothing.
     */
    private JsCallback mCallbackFunction;

    private static final String TAG = "ArrearsImage";

    public ArrearsImageModule(HybridableContainer container) {
        super(container);
    }

    @JsMethod("saveImageToPhotoAlbum")
    public void saveImageToPhotoAlbum(JSONObject param, JsCallback jsCallback) {
        // If params are null or empty, or the url is missing or empty, the method returns without
        // calling jsCallback, so the page gets no answer.
        if (param != null && param.length() > 0) {
            String fileUrl = param.optString("url");
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }
            mCallbackFunction = jsCallback;
            downloadImage(fileUrl);
        }
    }

    /**
     * File names use the current time down to the second.
     */
    private static String pattern = "yyyy-MM-dd-HH:mm:ss";

    /**
     * Asks the top activity, with request code 1, for only those storage permissions not yet
     * granted. requestPermissions returns at once, so downloadImage goes on without waiting for
     * the user's answer. With no activity, nothing is asked.
     */
    private void askPermission() {
        Activity topAct = getActivity();
        int currentVersion = Build.VERSION.SDK_INT;
        List<String> permissions = new ArrayList<>();
        if (topAct != null) {
            if (currentVersion < Build.VERSION_CODES.TIRAMISU) {
                //当构建版本号 小于TIRAMISU 之前才需要读权限
                if (ContextCompat.checkSelfPermission(topAct, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            if (ContextCompat.checkSelfPermission(topAct, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // When everything is already granted, no request is made and no dialog appears.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(topAct, permissions.toArray(new String[permissions.size()]), 1);
            }
        }
    }

    /**
     * The file is named yyyy-MM-dd-HH:mm:ss plus the url's extension; for example, a url ending in
     * photo.png?v=2 gives a .png file under download/Pic. The dialog is shown at 0% before the
     * thread starts.
     */
    private void downloadImage(String fileUrl) {
        askPermission();
        File root = StorageUtil.getDir("download/Pic");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String fileName = sdf.format(new Date());
        String suffix = parseSuffix(fileUrl, "jpg");
        File file = new File(root, fileName + "." + suffix);
        ProgressDialogHelper.getInstance().show(getActivity(), false, "0%");
        new ImageDownloadThread(fileUrl, file.getAbsolutePath()).start();
    }

    /**
     * Takes the last '/' segment of the url, cuts it at the first '?', and returns the text after
     * its last '.'; for example, photo.png?v=2 gives png and a.b.png gives png. The same split is
     * used whether or not a '?' is present. With no '.', the index lookup throws, the exception is
     * printed and defaultSuffix is returned.
     */
    private String parseSuffix(String fileUrl, String defaultSuffix) {
        String suffix = defaultSuffix;
        try {
            Pattern regex = Pattern.compile("\\S*[?]\\S*");
            Matcher matcher = regex.matcher(fileUrl);
            String objs[] = fileUrl.toString().split("/");
            String objs2[] = objs[objs.length - 1].split("\\?");
            String parts[] = objs2[0].split("\\.");
            if (matcher.find()) {
                suffix = parts[Math.max(1, parts.length - 1)];
            } else {
                suffix = parts[Math.max(1, parts.length - 1)];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * Runs one download off the main thread, writing to filePath and reporting through the outer
     * module.
     */
    class ImageDownloadThread extends Thread {
        private String url;
        private String filePath;

        ImageDownloadThread(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            Thread.currentThread().setName(TAG);
            InputStream is = null;
            RandomAccessFile fileOut = null;
            HttpURLConnection connection = null;
            try {
                URL downloadUrl = new URL(url);
                connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.connect();
                int status = connection.getResponseCode();
                // Only 200 and 206 count as success. Any other status reports
                // network_err_pls_retry and deletes any file already at the path.
                if (status == 200 || status == 206) {
                    long fileLength = connection.getContentLength();
                    long currentLength = 0;
                    long tempProgress = 0;
                    byte[] buffer = new byte[10240];
                    int length = 0;
                    fileOut = new RandomAccessFile(filePath, "rw");
                    is = connection.getInputStream();
                    while ((length = is.read(buffer)) > 0) {
                        currentLength += length;
                        fileOut.write(buffer, 0, length);
                        // Gives the percent of the Content-Length received so far; for example,
                        // 5120 of 20480 bytes gives 25.
                        long progress = fileLength > 0 ? currentLength * 100 / fileLength : 0;
                        // Reports when the last reported value was 0 or 100, or when progress grew
                        // by at least one point. While tempProgress stays 0, every chunk is
                        // reported.
                        if (tempProgress == 0 || tempProgress == 100 || progress - tempProgress >= 1) {
                            tempProgress = progress;
                            notifyProgress(ArrearsImageModule.this, progress);
                        }
                    }
                    // Completion is reported once read returns no more bytes, whatever the byte
                    // count.
                    notifyComplete(ArrearsImageModule.this, filePath);
                } else {
                    notifyError(ArrearsImageModule.this, DriverApplication.getInstance().getApplicationContext().getString(R.string.network_err_pls_retry));
                    if (new File(filePath).exists()) {
                        new File(filePath).delete();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // Any exception, such as a malformed url or a read or write failure, reports
                // file_io_failed and removes the file at the path.
                notifyError(ArrearsImageModule.this, DriverApplication.getInstance().getApplicationContext().getString(R.string.file_io_failed));
                if (new File(filePath).exists()) {
                    new File(filePath).delete();
                }
            } finally {
                // Each close has its own try, so a failure closing the file still lets the input
                // stream close.
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * These static bridges let the inner thread reach the given module's private handlers.
     */
    static void notifyComplete(ArrearsImageModule module, String fileSavePath) {
        module.onComplete(fileSavePath);
    }

    static void notifyError(ArrearsImageModule module, String msg) {
        module.onError(msg);
    }

    static void notifyProgress(ArrearsImageModule module, long progress) {
        module.onProgress(progress);
    }

    /**
     * On the UI thread, dismisses the dialog, asks MediaScannerConnection to index the file, also
     * sends the scan broadcast for its Uri, then answers the page with success. Any exception in
     * these steps answers failure with "file update error" instead.
     */
    private void onComplete(final String filePath) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.getInstance().dismiss();
                try {
                    Uri uri = Uri.fromFile(new File(filePath));
                    MediaScannerConnection.scanFile(DriverApplication.getInstance().getApplicationContext(), new String[]{filePath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String s, Uri uri) {
                                }
                            });
                    DriverApplication.getInstance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    onHandleCallback(true, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    onHandleCallback(false, "file update error");
                }
            }
        });
    }

    private void onError(final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.getInstance().dismiss();
                onHandleCallback(false, msg);
            }
        });
    }

    /**
     * Called from the download thread, so it posts to the UI thread and re-shows the dialog with
     * the new percent text.
     */
    private void onProgress(final long progress) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.getInstance().show(getActivity(), false, progress + "%");
            }
        });
    }

    /**
     * Sends statCode and msg to the stored callback, with statCode "0" for success and "1" for
     * failure; for example, onError("x") yields statCode "1" with msg "x".
     */
    public void onHandleCallback(boolean isSuccessful, String msg) {
        if (mCallbackFunction != null) {
            String statCode = isSuccessful ? "0" : "1";
            Map<String, String> data = new HashMap<>();
            data.put("statCode", statCode);
            data.put("msg", msg);
            mCallbackFunction.onCallback(new JSONObject(data));
        }
    }
}
