/*
 * Forwards a debounced tap on the results screen to onBtnReportClicked.
 */
package com.telrofen.welcome_sdk.ui.results;

import android.view.View;

import binding.DebouncedClickListener;

class ReportClickListener extends DebouncedClickListener {
    private ResultsActivity activity;
    private static int flowSeed=1;
    private static int flowState=0;
    ReportClickListener(ResultsActivity activity) {
        this.activity = activity;
    }

    @Override public void doClick(View v) {
        // flowSeed stays 1 here, so i is 66, even, and only the else branch runs, calling
        // onBtnReportClicked once.
        int i=flowSeed+65;
        flowState=i%128;
        if (i%2!=0){
        activity.onBtnReportClicked();
        throw null;
        }else {
        activity.onBtnReportClicked();
        }
    }
}
