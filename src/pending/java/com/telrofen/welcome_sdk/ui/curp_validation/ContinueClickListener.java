/*
 * Forwards each click that reaches doClick on the continue button to
 * GenerateCurpFragment.onBtnContinueClicked on the fragment passed in by
 * GenerateCurpFragment_ViewBinding.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.view.View;

import q.DebouncedClickListener;

class ContinueClickListener extends DebouncedClickListener {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    private static int remainder;

    /**
     * The binding detaches this listener with setOnClickListener(null) on unbind, but this field
     * keeps its fragment reference.
     */
    private GenerateCurpFragment fragment;

    ContinueClickListener(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        remainder = (counter + 35) % 128;
        fragment.onBtnContinueClicked();
        int sum = counter + 113;
        remainder = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }
}
