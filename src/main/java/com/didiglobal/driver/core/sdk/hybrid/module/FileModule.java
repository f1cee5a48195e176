/*
 * Files for the page. chooseFile opens the system's file picker (request 1000) for the MIME type
 * the page names and keeps the page's callback; the host hands the picker's result to
 * handleActivityResult, which answers with the chosen file's URI, name and size, or a cancel.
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

import org.json.JSONObject;

public class FileModule extends AbstractHybridModule {

    private static final String TAG = "FileModule";

    private JsCallback chooseFileCallback;

    public FileModule(HybridableContainer container) {
        super(container);
    }

    @JsMethod("chooseFile")
    public void chooseFile(JSONObject params, JsCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        chooseFileCallback = callback;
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
        JsCallback callback = chooseFileCallback;
        chooseFileCallback = null;
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        Uri uri = data == null ? null : data.getData();
        try {
            if (resultCode == Activity.RESULT_OK && uri != null) {
                result.put("errno", 0);
                result.put("uri", uri.toString());
                Activity activity = getActivity();
                Cursor cursor = activity == null ? null : activity.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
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
            DriverLogger.getInstance().printError(TAG, "choose file result", e);
        }
        callback.onCallback(result);
    }
}
