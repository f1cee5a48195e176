/*
 * Files for the page. chooseFile opens the system's file picker (request 1000) for the MIME type
 * the page names and keeps the page's callback; the host hands the picker's result to
 * handleActivityResult, which answers with the chosen file's URI, name and size, or a cancel.
 * bigFileNativeUpload (any file) and singFormatBigFileNativeUpload (the one MIME type the page
 * names in format) open the same picker; the chosen file is copied to the cache and uploaded to
 * upload_base_url + upload_path with the session ticket and the page's namespace, and the page gets
 * the upload's answer (errno 0 and result) or the error code (-7 for missing upload arguments).
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import androidx.annotation.NonNull;

import com.didiglobal.driver.core.util.upload.UploadFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.facade.SessionInfoProxy;

/**
 * chooseFile and the two upload calls share chooseFileCallback, uploadUrl and uploadNamespace, so
 * only one picker request is tracked at a time. A second call made before the picker answers
 * replaces the first call's callback, and that first callback is then never answered.
 */
public class FileModule extends AbstractHybridModule {

    private static final String TAG = "FileModule";

    /**
     * The one callback waiting for request 1000. handleActivityResult clears it before answering,
     * so a repeated result can never answer twice.
     */
    private JsCallback chooseFileCallback;

    /** Set while the picker is open for an upload: the upload URL and namespace. */
    private String uploadUrl;
    private String uploadNamespace;

    public FileModule(HybridableContainer container) {
        super(container);
    }

    @JsMethod("chooseFile")
    public void chooseFile(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        // With no activity the picker is not opened and the page's callback is never answered.
        if (activity == null) {
            return;
        }
        chooseFileCallback = callback;
        // Clearing uploadUrl makes handleActivityResult treat the result as a plain choice, even
        // if an earlier upload call left it set.
        uploadUrl = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(params == null ? "*/*" : params.optString("type", "*/*"));
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1000) {
            return;
        }
        // The callback is taken and cleared first, so each picker result answers at most once,
        // whichever branch runs below.
        JsCallback callback = chooseFileCallback;
        chooseFileCallback = null;
        if (callback == null) {
            return;
        }
        // uploadUrl is only set by startUpload. A cancelled pick, or one with no data, passes a
        // null URI, and uploadChosenFile answers that with errno -1.
        if (uploadUrl != null) {
            String url = uploadUrl;
            uploadUrl = null;
            uploadChosenFile(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null, url,
                    uploadNamespace, callback);
            return;
        }
        JSONObject result = new JSONObject();
        Uri uri = data == null ? null : data.getData();
        try {
            // errno 0 is set as soon as a URI comes back. name and size are added only if the
            // provider returns a row.
            if (resultCode == Activity.RESULT_OK && uri != null) {
                result.put("errno", 0);
                result.put("uri", uri.toString());
                Activity activity = getActivity();
                Cursor cursor = activity == null ? null : activity.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // Columns are read by their position in the projection: 0 is the
                            // display name, 1 is the size.
                            result.put("name", cursor.getString(0));
                            result.put("size", cursor.getLong(1));
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } else {
                result.put("errno", -1);
                result.put("errmsg", "cancel");
            }
        } catch (Exception e) {
            // A JSON or query failure is only logged. The callback below still gets whatever
            // result held at that point.
            DriverLogger.getInstance().printError(TAG, "choose file result", e);
        }
        callback.onCallback(result);
    }

    @JsMethod("bigFileNativeUpload")
    public void bigFileNativeUpload(JSONObject params, JsCallback callback) {
        startUpload(params, "*/*", callback);
    }

    @JsMethod("singFormatBigFileNativeUpload")
    public void singFormatBigFileNativeUpload(JSONObject params, JsCallback callback) {
        startUpload(params, params == null ? "*/*" : params.optString("format", "*/*"), callback);
    }

    private void startUpload(JSONObject params, String type, JsCallback callback) {
        Activity activity = getActivity();
        // optString gives "" for a missing key, so a missing base URL or path leads to errno -7.
        // For example, upload_base_url "base" with upload_path "/up" gives uploadUrl "base/up".
        String baseUrl = params == null ? "" : params.optString("upload_base_url");
        String path = params == null ? "" : params.optString("upload_path");
        if (activity == null || baseUrl.isEmpty() || path.isEmpty()) {
            replyUpload(callback, -7, "");
            return;
        }
        chooseFileCallback = callback;
        uploadUrl = baseUrl + path;
        // params cannot be null here, because a null params gives an empty baseUrl and returns
        // above.
        uploadNamespace = params.optString("namespace");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        activity.startActivityForResult(intent, 1000);
    }

    private void uploadChosenFile(Uri uri, String url, String namespace, final JsCallback callback) {
        Activity activity = getActivity();
        if (uri == null || activity == null) {
            replyUpload(callback, -1, "");
            return;
        }
        // The copy sits in the app's cache directory under a name taken from the current time. It
        // is deleted when copying throws and when the upload answers.
        final File file = new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. The page then gets errno -1.
            if (in == null) {
                replyUpload(callback, -1, "");
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            // The copy runs in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().printError(TAG, "copy file for upload", e);
            file.delete();
            replyUpload(callback, -1, "");
            return;
        }
        // The session ticket goes with the upload, and a missing namespace is sent as "".
        new UploadFileHelper().uploadFile(activity, file, url, SessionInfoProxy.getInstance().getTicket(),
                namespace == null ? "" : namespace, new UploadFileHelper.UploadListener() {
                    @Override
                    public void onResult(@NonNull String resultJson) {
                        file.delete();
                        replyUpload(callback, 0, resultJson);
                    }

                    @Override
                    public void onError(int code, @NonNull String msg) {
                        file.delete();
                        replyUpload(callback, code, "");
                    }
                });
    }

    /**
     * Every reply carries both errno and result. result holds the upload's JSON text only on
     * success and is "" otherwise.
     */
    private static void replyUpload(JsCallback callback, int errno, String result) {
        if (callback == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("errno", errno);
        map.put("result", result);
        callback.onCallback(new JSONObject(map));
    }
}
