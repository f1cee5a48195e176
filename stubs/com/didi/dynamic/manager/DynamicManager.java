/*
 * Stand-in for the download manager of the maker's hot-patch SDK (com.didi.dynamic.manager
 * .DynamicManager, not served by any registry). Patches are code downloaded at run time, which is
 * not fetched here: start looks for nothing, so no listener ever hears of a download.
 */
package com.didi.dynamic.manager;

import android.content.Context;

public final class DynamicManager {
    private static volatile DynamicManager instance;

    private DynamicManager() {
    }

    public static void setHost(String host) {
    }

    public static synchronized DynamicManager getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicManager();
        }
        return instance;
    }

    public void configure(String appKey, String uid, int cityId, double lat, double lng, String channel) {
    }

    public void setListener(int type, DownloadListener listener) {
    }

    public void start() {
    }

    /**
     * Told about the patches a download brings.
     */
    public interface DownloadListener {
    }
}
