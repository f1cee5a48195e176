/*
 * TextWatcher on the first last-name field that notifies GenerateCurpFragment through
 * firstLastNameChanged whenever the text changes, while beforeTextChanged and afterTextChanged
 * make no call on the fragment.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.text.Editable;
import android.text.TextWatcher;

class FirstLastNameWatcher implements TextWatcher {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    /**
     * Static, so these two counters are shared by every instance of this class, including
     * instances bound to different fragments.
     */
    private static int remainder;

    private GenerateCurpFragment fragment;

    FirstLastNameWatcher(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int sum = remainder + 59;
        counter = sum % 128;
        if (sum % 2 == 0) {
            int x = 69 / 0;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int sum = remainder + 53;
        counter = sum % 128;
        if (sum % 2 == 0) {
            // Both branches make the same call before anything else, so every onTextChanged
            // reaches firstLastNameChanged whichever way the parity test goes.
            fragment.firstLastNameChanged();
            throw null;
        } else {
            fragment.firstLastNameChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int sum = remainder + 119;
        counter = sum % 128;
        if (sum % 2 == 0) {
            int x = 84 / 0;
        }
    }
}
