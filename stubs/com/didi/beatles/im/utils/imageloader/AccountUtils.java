/*
 * Stand-in for the IM library's bitmap-load listener (absent; named AccountUtils in this build):
 * start, the loaded bitmap, or failure.
 */
package com.didi.beatles.im.utils.imageloader;

import android.graphics.Bitmap;

public interface AccountUtils {
    void onStart();

    void onSuccess(Bitmap bitmap);

    void onFailed();
}
