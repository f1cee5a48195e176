/*
 * Shared singleton whose captureScreenshot returns null for every activity, so callers must handle
 * a missing bitmap.
 */
package com.didi.flutter.nacho.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenshotCapture {
    private static final ScreenshotCapture instance = new ScreenshotCapture();

    public static ScreenshotCapture getInstance() {
        return instance;
    }

    @Nullable
    public Bitmap captureScreenshot(@NonNull Activity activity) {
        return null;

    }
}
