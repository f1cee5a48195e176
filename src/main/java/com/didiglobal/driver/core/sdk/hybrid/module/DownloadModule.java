/*
 * Downloads a PDF named by a URL from the page, reports the outcome through the page's callback,
 * then asks the system to open the file in a PDF viewer. downloadPdf derives a file name, hands
 * the work to FileDownloader, and on success calls openPdf, which shares the file through the
 * app's FileProvider.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.driver.core.util.FileDownloader;

import java.io.File;
import java.util.Collections;

import org.json.JSONObject;

public class DownloadModule extends AbstractHybridModule {

    /**
     * Holds the callback of the latest downloadPdf call; openPdf uses it to report a viewer that
     * fails to start, so a newer request replaces the target of that report.
     */
    private JsCallback mCallbackFunction;

    public DownloadModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 取url最后一段作为文件名，过长时使用"pdf"
     */
    private String getName(String url) {
        String[] urlItems = url.split("/");
        if (urlItems.length > 1) {
            String tempPdfName = urlItems[urlItems.length - 1].split("\\?")[0];
            return tempPdfName.length() > 255 ? "pdf" : tempPdfName;
        }
        return "pdf";
    }

    private void openPdf(File pdfFile) {
        if (pdfFile != null && pdfFile.exists()) {
            // The authority is the package name plus .fileProvider, so it must match the provider
            // the app declares; the viewer gets read permission for this URI.
            Uri path = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", pdfFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                mCallbackFunction.onCallback(new JSONObject(Collections.singletonMap("success", 0)));
                DriverLogger.getInstance().logMessage("打开PDF失败，错误详情：" + e.toString());
            }
        }
    }

    @JsMethod("downloadPdf")
    public void downloadPdf(JSONObject data, final JsCallback callback) {
        // Null or empty data gets no reply at all; an empty url or derived name replies success 0
        // at once.
        if (data != null && data.length() > 0) {
            String url = data.optString("url");
            mCallbackFunction = callback;
            if (TextUtils.isEmpty(url)) {
                callback.onCallback(new JSONObject(Collections.singletonMap("success", 0)));
                return;
            }
            String fileName = getName(url);
            if (TextUtils.isEmpty(fileName)) {
                callback.onCallback(new JSONObject(Collections.singletonMap("success", 0)));
                return;
            }
            FileDownloader.getInstance().download(url, fileName, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    callback.onCallback(new JSONObject(Collections.singletonMap("success", 1)));
                    openPdf(file);
                }

                @Override
                public void onError() {
                    callback.onCallback(new JSONObject(Collections.singletonMap("success", 0)));
                }
            });
        }
    }
}
