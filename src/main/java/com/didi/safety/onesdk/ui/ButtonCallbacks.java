/*
 * What a button of the face timeout dialogs does.
 */
package com.didi.safety.onesdk.ui;

public final class ButtonCallbacks {
    private ButtonCallbacks() {
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
