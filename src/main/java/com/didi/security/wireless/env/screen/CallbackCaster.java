/*
 * Casts any object to Activity.ScreenCaptureCallback, throwing ClassCastException for other types;
 * a null passes through. unregisterCallback uses it.
 */
package com.didi.security.wireless.env.screen;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * 将对象强转为 ScreenCaptureCallback
 */
public final class CallbackCaster {

    @SuppressLint("NewApi")
    public static Activity.ScreenCaptureCallback toScreenCaptureCallback(Object object) {
        Activity.ScreenCaptureCallback callback = (Activity.ScreenCaptureCallback) object;
        return callback;
    }
}
