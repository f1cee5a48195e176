package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading indicator the app shows over a page while it waits (for login, for example):
 * a spinner with an optional text (messageRes 0 means none). Showing it again replaces the one up;
 * nothing is shown over a missing or finishing page.
 */
public class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private Dialog dialog;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void show(Activity activity, boolean cancelable, int messageRes) {
        dismiss();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        if (messageRes != 0) {
            TextView message = new TextView(activity);
            message.setText(messageRes);
            content.addView(message);
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setContentView(content);
        dialog.show();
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
        }
    }
}
