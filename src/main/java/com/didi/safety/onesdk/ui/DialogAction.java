/*
 * A button of a capture dialog; Simple is the plain form the OCR controller gives.
 */
package com.didi.safety.onesdk.ui;

public interface DialogAction {
    void onClick();

    abstract class Simple implements DialogAction {
    }
}
