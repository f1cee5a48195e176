/*
 * Receives an enlarge-map bitmap or a zoom-bar bitmap, or a failure code.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

public interface ILoaderCallback {
    void onSuccess(Bitmap enlargeMapBitmap, Bitmap zoomBarBitmap);
    void onFail(int i);
}
