/*
 * Stand-in for the loading dialog of the maker's face/OCR base SDK (dfbasesdk, absent): a
 * non-cancelable dialog showing the given drawable; its listener hears when it shows and hides.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

public class DiSafetyLoading {

    public interface LoadingListener {
        void onShow();

        void onHide();
    }

    private final Dialog dialog;
    private final ImageView icon;
    private LoadingListener listener;

    public DiSafetyLoading(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        icon = new ImageView(context);
        dialog.setContentView(icon);
    }

    public DiSafetyLoading setLoadingDrawable(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public DiSafetyLoading setLoadingListener(LoadingListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    public void hide() {
        dialog.dismiss();
        if (listener != null) {
            listener.onHide();
        }
    }

    /** Hides the dialog, under the name the OCR controller uses. */
    public void dismiss() {
        hide();
    }
}
