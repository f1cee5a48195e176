/*
 * Loads the resources of one hybrid page. Made in HybridFragment.onCreate with the page's resolved
 * address and whether its resources may come from an offline package (FusionEngine.shouldIntercept);
 * init marks when the page was made, prepare when its load starts. The page's web client asks
 * load for each request: with interception on, a file of the offline package answers it, else the
 * network does. onPageFinished logs how long the page took.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.didi.onehybrid.FusionEngine;
import com.didichuxing.driver.sdk.log.DriverLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ResourceLoader {

    private static final String TAG = "ResourceLoader";

    private final String pageUrl;

    private final boolean intercept;

    private long initTime;

    private long loadStartTime;

    public ResourceLoader(String pageUrl, boolean intercept) {
        this.pageUrl = pageUrl;
        this.intercept = intercept;
    }

    public void init() {
        initTime = SystemClock.elapsedRealtime();
        DriverLogger.getInstance().printInfo(TAG, "page " + pageUrl + " intercept=" + intercept);
    }

    public void prepare() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * The offline file that answers the request, or null to let the network answer it.
     */
    public WebResourceResponse load(Context context, String url) {
        if (!intercept || context == null || url == null) {
            return null;
        }
        File file = FusionEngine.getInstance().getOfflineResource(context, url);
        if (file == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            return new WebResourceResponse(mimeType == null ? "application/octet-stream" : mimeType, "UTF-8",
                    new FileInputStream(file));
        } catch (IOException e) {
            DriverLogger.getInstance().printError(TAG, "offline resource " + url, e);
            return null;
        }
    }

    public void onPageFinished(String url) {
        long now = SystemClock.elapsedRealtime();
        DriverLogger.getInstance().printInfo(TAG, "finished " + url + " load " + (loadStartTime == 0 ? -1 : now - loadStartTime)
                + "ms, since create " + (initTime == 0 ? -1 : now - initTime) + "ms");
    }
}
