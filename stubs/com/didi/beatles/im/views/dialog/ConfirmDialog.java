/*
 * Stand-in for ConfirmDialog of the maker's IM library (absent): its confirm/cancel listener.
 */
package com.didi.beatles.im.views.dialog;

public class ConfirmDialog {
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
