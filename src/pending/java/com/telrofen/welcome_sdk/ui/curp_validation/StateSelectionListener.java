/*
 * Selection listener for the state drop-down that passes the selected position to
 * GenerateCurpFragment.onStateSelected, while onNothingSelected makes no call on the fragment.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.view.View;
import android.widget.AdapterView;

class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    private static int remainder;

    private GenerateCurpFragment fragment;

    StateSelectionListener(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        remainder = (counter + 79) % 128;
        // position is the zero-based index of the chosen item in the spinner's adapter, as
        // AdapterView reports it.
        fragment.onStateSelected(position);
        remainder = (counter + 85) % 128;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        int sum = counter + 113;
        remainder = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }
}
