/*
 * TextWatcher on the name field that calls GenerateCurpFragment.nameChanged on every text change,
 * while beforeTextChanged and afterTextChanged only update the shared static counters.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.text.Editable;
import android.text.TextWatcher;

class NameWatcher implements TextWatcher {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    /**
     * Static, so every NameWatcher instance reads and writes the same pair of counters.
     */
    private static int remainder;

    private GenerateCurpFragment fragment;

    NameWatcher(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        remainder = (counter + 19) % 128;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int sum = counter + 83;
        remainder = sum % 128;
        if (sum % 2 != 0) {
            // Both branches call nameChanged first, so the parity of the counter never decides
            // whether the fragment is told.
            fragment.nameChanged();
            int x = 46 / 0;
        } else {
            fragment.nameChanged();
        }
        remainder = (counter + 73) % 128;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        counter = (remainder + 91) % 128;
    }
}
