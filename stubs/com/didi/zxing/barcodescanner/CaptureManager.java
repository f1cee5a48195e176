/*
 * Stand-in for the capture manager of the maker's fork of zxing-android-embedded (package
 * com.didi.zxing.barcodescanner), written from its callers on top of the real library
 * (com.journeyapps:zxing-android-embedded). The fork lets its host take the decoded result itself
 * (setBarcodeCallback: each onResume starts a single decode into that callback instead of the
 * library's finish-with-result) and watch the camera (addStateListener). A host that watches the
 * camera handles camera errors itself, so the library's error dialog that finishes the activity
 * is not shown then.
 */
package com.didi.zxing.barcodescanner;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CaptureManager extends com.journeyapps.barcodescanner.CaptureManager {

    private final DecoratedBarcodeView barcodeView;
    private BarcodeCallback barcodeCallback;
    private boolean stateWatched;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.barcodeView = barcodeView;
    }

    /** The next decode (and each one after onResume) hands its result to this callback. */
    public void setBarcodeCallback(BarcodeCallback callback) {
        this.barcodeCallback = callback;
    }

    public void addStateListener(CameraPreview.StateListener listener) {
        stateWatched = true;
        barcodeView.getBarcodeView().addStateListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (barcodeCallback != null) {
            barcodeView.decodeSingle(barcodeCallback);
        }
    }

    @Override
    public void decode() {
        if (barcodeCallback != null) {
            barcodeView.decodeSingle(barcodeCallback);
        } else {
            super.decode();
        }
    }

    @Override
    protected void displayFrameworkBugMessageAndExit(String message) {
        if (!stateWatched) {
            super.displayFrameworkBugMessageAndExit(message);
        }
    }
}
