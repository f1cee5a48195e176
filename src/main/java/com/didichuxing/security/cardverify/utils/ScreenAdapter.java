/*
 * Fits a random-pay page's root view to the screen: the status and navigation bar heights that the
 * window reports are added to its top and bottom padding.
 */
package com.didichuxing.security.cardverify.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ScreenAdapter {
    private ScreenAdapter() {
    }

    public static void adapt(Activity activity, View root) {
        if (root == null) {
            return;
        }
        final int top = root.getPaddingTop();
        final int bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}
