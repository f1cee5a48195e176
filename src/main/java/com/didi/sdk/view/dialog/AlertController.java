/*
 * Kinds of the icon an alert dialog (AlertDialogFragment) shows above its message: information,
 * or a check mark for something done.
 */
package com.didi.sdk.view.dialog;

public final class AlertController {

    private AlertController() {
    }

    public enum IconType {
        INFO(android.R.drawable.ic_dialog_info),
        RIGHT(android.R.drawable.checkbox_on_background);

        final int drawable;

        IconType(int drawable) {
            this.drawable = drawable;
        }
    }
}
