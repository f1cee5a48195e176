/*
 * Receives a single decoded bitmap on success, or an integer failure code.
 */
package com.fenrano.navigation.core.data;

import android.graphics.Bitmap;

public interface INormalEnlargeCallback {
    void onSuccess(Bitmap bitmap);
    void onFail(int code);
}
