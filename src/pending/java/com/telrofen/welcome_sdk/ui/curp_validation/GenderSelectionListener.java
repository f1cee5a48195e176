/*
 * Selection listener for the gender drop-down that calls GenerateCurpFragment.onGenderSelected on
 * each selection and ignores position and id, while onNothingSelected makes no call on the
 * fragment.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.view.View;
import android.widget.AdapterView;

class GenderSelectionListener implements AdapterView.OnItemSelectedListener {
    // Counters used only for control-flow obfuscation.
    private static int counter = 1;

    private static int remainder;

    private GenerateCurpFragment fragment;

    GenderSelectionListener(GenerateCurpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int sum = remainder + 103;
        counter = sum % 128;
        if (sum % 2 == 0) {
            // Both branches call onGenderSelected first, and no position is passed, unlike
            // StateSelectionListener, which forwards it to onStateSelected.
            fragment.onGenderSelected();
            int x = 86 / 0;
        } else {
            fragment.onGenderSelected();
        }
        remainder = (counter + 19) % 128;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        int sum = remainder + 113;
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }
}
