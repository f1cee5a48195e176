/*
 * A button of the capture page's two-button dialog.
 */
package com.didi.safety.onesdk.ui.dialog;

public interface DialogButtonListener {
    void onClick();
}
