/*
 * Lets an IM page draw behind the system bars: the page's root view is padded by the bars' insets
 * so its content stays clear of them.
 */
package com.didi.beatles.im.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class IMEdgeToEdgeUtils {

    private IMEdgeToEdgeUtils() {
    }

    public static void applyEdgeToEdge(View root) {
        applyWindowInsets(root);
    }

    /** The chat page's name for the same padding. */
    public static void setupEdgeToEdge(View root) {
        applyWindowInsets(root);
    }

    public static void applyWindowInsets(View root) {
        if (root == null) {
            return;
        }
        final int left = root.getPaddingLeft();
        final int top = root.getPaddingTop();
        final int right = root.getPaddingRight();
        final int bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
    }
}
