/*
 * Forwards each click that reaches doClick on the try-again button to the activity's
 * onBtnTryAgainClicked, keeping the activity given at construction.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.view.View;

import q.DebouncedClickListener;

class TryAgainClickListener extends DebouncedClickListener {
    private QRCodeScanActivity activity;
    // Control-flow counters; with these starting values the guarded branch never runs.
    private static int counter = 0, nextCounter = 1;
    TryAgainClickListener(QRCodeScanActivity qRCodeScanActivity) {
        super();
        this.activity = qRCodeScanActivity;
    }

    @Override
    public void doClick(View view) {
        // nextCounter is never written here, so counter is set to 50 on every click.
        counter = (nextCounter + 49) % 128;
        if ((nextCounter + 49) % 2 != 0) {
            this.activity.onBtnTryAgainClicked();
            throw null;
        }
        this.activity.onBtnTryAgainClicked();
    }
}
