/*
 * Forwards debounced clicks on the selfie shutter button to the activity's onBtnShutter. Each
 * click also updates two static counters that all instances share.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.view.View;

import q.DebouncedClickListener;

class ShutterClickListener extends DebouncedClickListener {
    private SelfieActivity activity;

    ShutterClickListener(SelfieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int next = clickCounter + 69;
        clickState = next % 128;
        if (next % 2 == 0) {
            activity.onBtnShutter();
            int unused = 80 / 0;
        } else {
            activity.onBtnShutter();
        }
        clickCounter = (clickState + 89) % 128;
    }

    private static int clickCounter;

    private static int clickState = 1;
}
