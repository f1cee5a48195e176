/*
 * Stand-in for the download listener of the maker's hot-patch SDK (com.didi.sdk.onehotpatch
 * .downloader.HotPatchDownloadListener, not served by any registry); no patch is ever downloaded,
 * so it is never told of one.
 */
package com.didi.sdk.onehotpatch.downloader;

import android.content.Context;

import com.didi.dynamic.manager.DynamicManager;

public class HotPatchDownloadListener implements DynamicManager.DownloadListener {

    public HotPatchDownloadListener(Context context) {
    }
}
