/*
 * TextWatcher on the second last-name field that calls GenerateCurpFragment.secondLastNameChanged
 * on every text change, while beforeTextChanged and afterTextChanged only update the static
 * counters.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.text.Editable;
import android.text.TextWatcher;

class SecondLastNameWatcher implements TextWatcher {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    /**
     * Static, so these counters are shared by every instance of this watcher.
     */
    private static int remainder;

    private GenerateCurpFragment fragment;

    SecondLastNameWatcher(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        counter = (remainder + 31) % 128;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int sum = counter + 79;
        remainder = sum % 128;
        if (sum % 2 != 0) {
            // Both branches call secondLastNameChanged first, so each text change reaches the
            // fragment whichever branch runs.
            fragment.secondLastNameChanged();
            throw null;
        } else {
            fragment.secondLastNameChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        remainder = (counter + 63) % 128;
    }
}
