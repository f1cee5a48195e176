/*
 * One choice of the password page's options dialog: its text and what a click on it does (the
 * listener gets the dialog, which it dismisses).
 */
package com.didi.unifylogin.base.view;

import com.didi.sdk.view.dialog.AlertDialogFragment;

public class AlertButton {
    public final String text;
    public final AlertDialogFragment.OnButtonClickListener listener;

    public AlertButton(String text, AlertDialogFragment.OnButtonClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
