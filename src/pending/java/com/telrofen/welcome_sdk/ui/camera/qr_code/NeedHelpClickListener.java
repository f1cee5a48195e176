/*
 * Forwards each click that reaches doClick on the need-help button to the activity's
 * onBtnNeedHelp, keeping only the activity passed at construction.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.view.View;

import q.DebouncedClickListener;

class NeedHelpClickListener extends DebouncedClickListener {
    private QRCodeScanActivity activity;
    // Control-flow counters; with these starting values the guarded branch never runs.
    private static int counter = 0, nextCounter = 1;
    NeedHelpClickListener(QRCodeScanActivity qRCodeScanActivity) {
        super();
        this.activity = qRCodeScanActivity;
    }

    @Override
    public void doClick(View view) {
        nextCounter = (counter + 49) % 128;
        activity.onBtnNeedHelp();
        // Traced from the start values: nextCounter becomes 49, next 150 and counter 22. counter
        // stays even after that, so next is always even.
        int next = nextCounter + 101;
        counter = next % 128;
        if (next % 2 != 0) {
            int unused = 30 / 0;
        }
    }
}
