/*
 * Stand-in for ImageLoadListener of the maker's IM library (absent): told when an image load
 * starts, fails, or ends with its bitmap.
 */
package com.didi.beatles.im.utils.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onStart();

    void onSuccess(Bitmap bitmap);

    void onFailed();
}
