/*
 * Stand-in for the loading dialog of the maker's face/OCR base SDK (dfbasesdk, absent): a
 * non-cancelable dialog showing the given drawable and, when set, a message under it; its listener
 * hears when it shows and hides.
 */
package com.didichuxing.dfbasesdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DiSafetyLoading {

    public interface LoadingListener {
        void onShow();

        void onHide();
    }

    private final Dialog dialog;
    private final ImageView icon;
    private final TextView message;
    private LoadingListener listener;

    public DiSafetyLoading(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        icon = new ImageView(context);
        message = new TextView(context);
        message.setVisibility(android.view.View.GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(icon);
        content.addView(message);
        dialog.setContentView(content);
    }

    public DiSafetyLoading setLoadingDrawable(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    /** The drawable, under the name the face flow uses. */
    public DiSafetyLoading setIcon(int drawableRes) {
        return setLoadingDrawable(drawableRes);
    }

    /** The message under the drawable (none: hidden). */
    public DiSafetyLoading setMessage(String text) {
        message.setText(text);
        message.setVisibility(text == null || text.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        return this;
    }

    /** The message, under the name the face flow uses. */
    public DiSafetyLoading setText(String text) {
        return setMessage(text);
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
