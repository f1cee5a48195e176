/*
 * Shows toasts from any thread: show checks its input, switches to the application context and
 * creates the toast on the main thread through ThreadUtils. The named variants only pick the
 * duration: showLong uses LENGTH_LONG and the others use LENGTH_SHORT.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short and long toasts on the main thread; empty text shows nothing. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        // TextUtils.isEmpty catches only null or zero length, so blank text such as " " is still
        // shown.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadUtils.runOnUiThread(() -> Toast.makeText(appContext, text, duration).show());
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The resource id is resolved with the caller's context before show checks the text.
     */
    public static void showShort(Context context, int resId) {
        if (context != null) {
            showShort(context, context.getString(resId));
        }
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortError(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
