/*
 * Forwards clicks that the DebouncedClickListener base class passes to doClick on to the
 * activity's onRetryClicked.
 */
package com.telrofen.welcome_sdk.ui.prepare_libs;

import android.view.View;

import binding.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    private static int evenCounter;
    private static int oddCounter = 1;
    /**
     * This is a strong reference, so the activity stays reachable for as long as the button holds
     * this listener.
     */
    private PrepareLibsActivity activity;

    RetryClickListener(PrepareLibsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        evenCounter = (oddCounter + 119) % 128;
        activity.onRetryClicked();
        int step = oddCounter + 45;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }
}
