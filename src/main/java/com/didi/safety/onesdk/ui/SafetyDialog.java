/*
 * A dialog of the face pages; ButtonListener is what a button does.
 */
package com.didi.safety.onesdk.ui;

public final class SafetyDialog {
    private SafetyDialog() {
    }

    public interface ButtonListener {
        void onClick();
    }
}
