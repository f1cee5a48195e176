/*
 * Forwards each click that reaches doClick on the help screen's continue button to the activity's
 * onBtnHelpContinue. The listener holds the one activity passed at construction.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.view.View;

import q.DebouncedClickListener;

class ContinueClickListener extends DebouncedClickListener {
    private QRCodeScanActivity activity;
    // Control-flow counters; with these starting values the guarded branch never runs.
    private static int counter = 0, nextCounter = 1;

    ContinueClickListener(QRCodeScanActivity qRCodeScanActivity) {
        super();
        this.activity = qRCodeScanActivity;
    }

    @Override
    public void doClick(View view) {
        nextCounter = (counter + 95) % 128;
        if ((counter + 95) % 2 == 0) {
            this.activity.onBtnHelpContinue();
            throw null;
        }
        // counter is never written in this class, so each click sets nextCounter to 95 before the
        // call and to 61 after it.
        this.activity.onBtnHelpContinue();
        nextCounter = (counter + 61) % 128;
    }
}
