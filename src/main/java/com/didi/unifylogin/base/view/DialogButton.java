/*
 * The options dialog's choice (AlertButton) under the name the e-mail password page uses.
 */
package com.didi.unifylogin.base.view;

import com.didi.sdk.view.dialog.AlertDialogFragment;

public class DialogButton extends AlertButton {
    public DialogButton(String text, AlertDialogFragment.OnButtonClickListener listener) {
        super(text, listener);
    }
}
