/*
 * Holds one scan outcome: a value, its Rect bounds and an extra payload, all public and mutable.
 * The three factories differ only in which fields they set, and the fields they skip stay null.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import android.graphics.Rect;

public class ScanResult2<T, S> {
    public T value;
    public Rect bounds;
    public S extra;

    public static <T, S> ScanResult2<T, S> withExtra(S extra) {
        ScanResult2<T, S> scanResult = new ScanResult2<>();
        scanResult.extra = extra;
        return scanResult;
    }

    public static ScanResult2 empty() {
        return new ScanResult2();
    }

    public static <T, S> ScanResult2<T, S> create(T value, Rect bounds, S extra) {
        ScanResult2<T, S> scanResult = new ScanResult2<>();
        scanResult.value = value;
        scanResult.bounds = bounds;
        scanResult.extra = extra;
        return scanResult;
    }
}
