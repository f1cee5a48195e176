/*
 * Toasts of the IM pages: a message with an icon beside it (im_common_toast layout); the icon and
 * the text can be set after the toast is made (setContent, or setText). makeText is makeToast.
 */
package com.didi.beatles.im.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.beatles.im.library.R;

public final class ToastHelper2 {

    private ToastHelper2() {
    }

    public static Toast makeToast(Context context, String message, int duration) {
        Toast toast = new Toast(context.getApplicationContext());
        View view = LayoutInflater.from(context).inflate(R.layout.im_common_toast, null);
        ((TextView) view.findViewById(R.id.im_toast_text)).setText(message);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast makeText(Context context, String message, int duration) {
        return makeToast(context, message, duration);
    }

    public static void setIcon(Toast toast, int iconId) {
        View view = toast != null ? toast.getView() : null;
        if (view != null) {
            ImageView icon = view.findViewById(R.id.im_toast_icon);
            icon.setImageResource(iconId);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public static void setContent(Toast toast, String message) {
        View view = toast != null ? toast.getView() : null;
        if (view != null) {
            ((TextView) view.findViewById(R.id.im_toast_text)).setText(message);
        }
    }

    public static void setText(Toast toast, String message) {
        setContent(toast, message);
    }
}
