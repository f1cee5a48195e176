/*
 * The one progress indicator a page shows while a download runs: a spinner with a text (such as
 * "25%"). Showing it again over the same page only updates the text; over another page it replaces
 * the one up. Nothing is shown over a missing or finishing page.
 */
package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialogHelper {

    private static final ProgressDialogHelper INSTANCE = new ProgressDialogHelper();

    private Dialog dialog;
    private Activity owner;
    private TextView message;

    public static ProgressDialogHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void show(Activity activity, boolean cancelable, String text) {
        if (dialog != null && owner == activity && dialog.isShowing()) {
            message.setText(text);
            dialog.setCancelable(cancelable);
            return;
        }
        dismiss();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        message = new TextView(activity);
        message.setText(text);
        content.addView(message);
        dialog = new Dialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setContentView(content);
        dialog.show();
        owner = activity;
    }

    public synchronized void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException pageGone) {
                    // the page it was shown over is already gone
                }
            }
            dialog = null;
            owner = null;
            message = null;
        }
    }
}
