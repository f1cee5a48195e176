/*
 * App-wide toasts shown on the application context, on the main thread; empty text shows nothing.
 * CustomToast is the Toast that callers fill with their own view.
 */
package com.garvidor.didi.util;

import android.content.Context;
import android.widget.Toast;

import com.didi.sdk.util.ToastHelper;

import router.UrlRouter;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String text) {
        ToastHelper.showShort(UrlRouter.getApplication(), text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showLongText(String text) {
        ToastHelper.showLong(UrlRouter.getApplication(), text);
    }

    public static void showShort(int resId) {
        ToastHelper.showShort(UrlRouter.getApplication(), resId);
    }

    public static void showMessage(int resId) {
        showShort(resId);
    }

    public static void showError(int resId) {
        showShort(resId);
    }

    public static class CustomToast extends Toast {
        public CustomToast(Context context) {
            super(context);
        }
    }
}
