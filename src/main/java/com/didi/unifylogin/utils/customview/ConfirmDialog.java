/*
 * A confirm dialog of the login pages with a title, a text and up to two buttons: showConfirm
 * names the right button first, then the left one; a button without a title is not shown. An
 * optional view goes under the text. The listener hears which button was pressed or that the
 * dialog was cancelled; the buttons leave closing the dialog to it (dismiss).
 */
package com.didi.unifylogin.utils.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class ConfirmDialog {

    public static class ConfirmDialogListener {
        public void onLeftClick(ConfirmDialog dialog) {
        }

        public void onRightClick(ConfirmDialog dialog) {
        }

        public void onCancel(ConfirmDialog dialog) {
        }
    }

    private final Activity activity;
    private boolean cancelable = true;
    private AlertDialog dialog;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void showConfirm(String title, String text, String right, String left, View extraView,
                            final ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setView(extraView)
                .setCancelable(cancelable)
                .setPositiveButton(right, null)
                .setNegativeButton(left, null)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(ConfirmDialog.this);
                    }
                })
                .create();
        dialog.show();
        // Set after show, so a press does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(ConfirmDialog.this);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(ConfirmDialog.this);
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
