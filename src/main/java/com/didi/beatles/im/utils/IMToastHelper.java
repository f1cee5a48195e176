/*
 * Short toasts of the IM views (an error text from the IM server and such); an empty text shows
 * nothing.
 */
package com.didi.beatles.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class IMToastHelper {

    private IMToastHelper() {
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
