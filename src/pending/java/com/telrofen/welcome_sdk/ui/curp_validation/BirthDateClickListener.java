/*
 * Forwards each click that reaches doClick, the hook this class overrides from
 * DebouncedClickListener, to GenerateCurpFragment.selectBirthDate on the fragment given to its
 * constructor.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.view.View;

import q.DebouncedClickListener;

class BirthDateClickListener extends DebouncedClickListener {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    private static int remainder;

    /**
     * Set once by the constructor, which GenerateCurpFragment_ViewBinding calls when it wires the
     * birth date view.
     */
    private GenerateCurpFragment fragment;

    BirthDateClickListener(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        remainder = (counter + 73) % 128;
        fragment.selectBirthDate();
        remainder = (counter + 75) % 128;
    }
}
