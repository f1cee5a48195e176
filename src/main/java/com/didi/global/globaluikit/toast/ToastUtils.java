/*
 * The UI kit's short toasts: show gives the text alone, showCompleted the text under the success
 * icon (both through IconToast's layout).
 */
package com.didi.global.globaluikit.toast;

import android.content.Context;

import com.didiglobal.ui.widget.IconToast;

public final class ToastUtils {

    private static final int ICON_NONE = 0;
    private static final int ICON_SUCCESS = 1;

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        IconToast.showToast(context, msg, ICON_NONE);
    }

    public static void showCompleted(Context context, String msg) {
        IconToast.showToast(context, msg, ICON_SUCCESS);
    }
}
