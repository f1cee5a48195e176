/*
 * The dialogs of a capture page, shown on its activity: the retry dialog after a capture that was
 * not good enough (its button tells the listener, then starts the capture again through the
 * page's retry action).
 */
package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.manager.OneSdkManager;

public class DialogHelper {

    /** A dialog button's action. */
    public interface OnClickListener {
        void onClick();
    }

    /** A retry dialog's button, told before the capture starts again. */
    public interface OnDialogClickListener {
        void onClick();
    }

    private final Activity activity;
    private final Runnable retryAction;
    private AlertDialog shown;

    public DialogHelper(Activity activity, Runnable retryAction) {
        this.activity = activity;
        this.retryAction = retryAction;
    }

    public void showRetryDialog(String content, final OnDialogClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        shown = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(OneSdkManager.getLocalizedString(R.string.safety_onesdk_retry), (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                    if (retryAction != null) {
                        retryAction.run();
                    }
                })
                .show();
    }

    public void dismiss() {
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        shown = null;
    }

    public boolean isShowing() {
        return shown != null && shown.isShowing();
    }
}
