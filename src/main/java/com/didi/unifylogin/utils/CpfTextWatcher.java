/*
 * Watches the CPF field of the change-phone pages: keeps what is typed in the CPF mask
 * (000.000.000-00, at most 11 digits), shows the small hint above the field once something is
 * typed, and enables next when all 11 digits are there.
 */
package com.didi.unifylogin.utils;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import watcher.TextWatcherBase;

public class CpfTextWatcher extends TextWatcherBase {
    private final EditText input;
    private final View nextButton;
    private final TextView hintView;

    public CpfTextWatcher(EditText input, View nextButton, TextView hintView) {
        this.input = input;
        this.nextButton = nextButton;
        this.hintView = hintView;
        nextButton.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = CpfUtils.format(s.toString());
        String masked = CpfUtils.mask(digits);
        if (!masked.equals(s.toString())) {
            // Setting the masked text calls this again with text that needs no change.
            input.setText(masked);
            input.setSelection(masked.length());
            return;
        }
        hintView.setVisibility(masked.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        nextButton.setEnabled(digits.length() == CpfUtils.LENGTH);
    }
}
