/*
 * Stand-in for IMHttpManager of the maker's IM library (absent): the IM server's HTTP requests. No
 * IM server is reachable from this build, so an image upload fails with an I/O error.
 */
package com.didi.beatles.im.net;

import com.didi.beatles.im.api.entity.GiftUploadResponse;

import java.io.IOException;

public final class IMHttpManager {

    private static final IMHttpManager INSTANCE = new IMHttpManager();

    private IMHttpManager() {
    }

    public static IMHttpManager getInstance() {
        return INSTANCE;
    }

    public void upLoadImage(String path, IMNetCallback<GiftUploadResponse> callback) {
        if (callback != null) {
            callback.failure(new IOException("IM service unavailable"));
        }
    }
}
