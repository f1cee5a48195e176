/*
 * Supports WebView file choosing. Construction prepares a fresh empty JPEG file in the app's
 * external Pictures directory, and a subclass's createIntent builds the Intent that starts the
 * choice. After the activity result, getResultUris turns the outcome into the Uri array a
 * ValueCallback expects. The chooser's own file wins once something has been written into it.
 * Otherwise parseResult reads a URI from the result intent or saves a returned Bitmap to a
 * temporary JPEG.
 */
package com.didiglobal.api.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * WebView 文件选择的基类，负责准备拍照文件并解析选择结果。
 */
public abstract class FileChooser {

    /**
     * This shared formatter gives temporary JPEG files a 14-digit timestamp prefix and is used
     * only inside parseResult.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private final Context context;
    private final File file;

    public FileChooser(Context context) {
        // Keeps the application context, so the chooser holds no reference to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        this.file = ImageFiles.createImageFile(this.context);
        // Makes sure the directory exists, then deletes any file of the same name and recreates it
        // empty. ImageFiles names files to the second, so two choosers made within one second
        // share and reset the same file. The zero length is what getResultUris uses to tell that
        // nothing was written.
        this.file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
    }

    /**
     * 解析系统小助手调用 getData 返回的结果，和我们自己拍照返回的结果
     *
     * @param resultCode 结果码
     * @param data 回调数据
     *
     * @return 返回 {@link Uri} 满足 {@link android.webkit.ValueCallback#onReceiveValue(Object)} 要求
     */
    public static Uri[] parseResult(int resultCode, Intent data) {
        // A canceled result gives null, which the WebView callback takes as no selection.
        if (Activity.RESULT_CANCELED == resultCode) {
            return null;
        }

        // Any code other than RESULT_OK, or a null intent, also ends with null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            //系统返回URI
            Uri uri = data.getData();
            if (uri != null) {
                return new Uri[]{uri};
            } else {
                // With no data URI, a Bitmap under the "data" extra is compressed at JPEG quality
                // 100 into a File.createTempFile file, and that file's URI is returned. An
                // IOException is logged and null is returned.
                if (data.hasExtra("data")) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (bitmap != null) {
                        OutputStream os = null;
                        try {
                            File dir = File.createTempFile(dateFormat.format(new Date()), ".jpg");
                            os = new FileOutputStream(dir);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            return new Uri[]{Uri.fromFile(dir)};
                        } catch (IOException e) {
                            DriverLogger.getInstance().logMessage(Log.getStackTraceString(e));
                        } finally {
                            try {
                                if (os != null) {
                                    os.close();
                                }
                            } catch (IOException e) {

                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 返回当前 chooser 对应文件的 file scheme {@link Uri}。
     * 如果当前 {@link #file} 为 null 则返回 null
     */
    protected Uri getFileUri() {
        if (file == null) {
            return null;
        }
        return Uri.fromFile(file);
    }

    protected File getFile() {
        return file;
    }

    /**
     * 返回需要注入到页面回调中的 uris：如果本 chooser 的 file 存在且非空，则返回 file 的 uri，
     * 否则解析 intent data 返回系统小助手传输回来的数据。
     *
     * @param resultCode {@link Activity#onActivityResult(int, int, Intent)} 中传入的参数，=-1 表示返回成功。
     * @param data 结果数据
     *
     * @return 如果返回非空 Uri，表示需要将该 uri 回传给页面，否则传 null。
     */
    public Uri[] getResultUris(int resultCode, Intent data) {
        // 如果自己的文件存在且非空，则直接使用自己的
        if (file != null && file.exists() && file.length() > 0) {
            // The own file is preferred whenever it has bytes, whatever resultCode is, so even a
            // canceled result returns it once it was written. An empty file falls through to
            // parseResult.
            return new Uri[]{Uri.fromFile(file)};
        } else {
            return parseResult(resultCode, data);
        }
    }

    /**
     * 创建一个用于拉起文件选择的 intent
     */
    public abstract Intent createIntent();
}
