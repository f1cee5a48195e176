/*
 * Forwards a debounced tap on the results screen to onClickBack.
 */
package com.telrofen.welcome_sdk.ui.results;

import android.view.View;

import binding.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    private static int flowSeed=1;
    private static int flowState=0;
    private ResultsActivity activity;

    BackClickListener(ResultsActivity activity) {
        this.activity = activity;
    }

    @Override public void doClick(View v) {
        // flowSeed is never changed here, so i is 106 and even; the else branch calls onClickBack
        // and j, 122, is even too, so the method returns normally.
        int i=flowSeed+105;
        flowState=i%128;
        if (i%2!=0){
            activity.onClickBack();
            throw null;
        }else {
            activity.onClickBack();
            int j=flowSeed+121;
            flowState=j%128;
            if (j%2!=0){
                throw null;
            }
        }
    }
}
