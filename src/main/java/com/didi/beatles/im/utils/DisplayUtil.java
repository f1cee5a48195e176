/*
 * Converts dp to whole pixels with rounding, reads the screen width and drawables, builds a
 * two-state colour list, shows or hides views while ignoring null, and widens a view's tap area.
 * dip2px, dpToPx and dp all forward to dp2px, so they round the same way. expandTouchArea reads
 * the view's hit rectangle in a runnable posted to the parent, not at once, and sets the enlarged
 * area on that parent as a TouchDelegate.
 */
package com.didi.beatles.im.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;
import androidx.core.content.ContextCompat;

/** Size conversions and small view helpers for the IM screens. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28, where a plain cast would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Enabled state in the first colour, disabled in the second. */
    public static ColorStateList createColorStateList(int enabledColor, int disabledColor) {
        // A ColorStateList takes the first state set that matches, so the empty set after
        // state_enabled catches every disabled state; in the other order the disabled colour would
        // always win.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_enabled}, {}},
                new int[]{enabledColor, disabledColor});
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Grows the view's touch area by the given pixels on each side, through its parent. */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        // A view with no parent is left as it is.
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= left;
            bounds.top -= top;
            bounds.right += right;
            bounds.bottom += bottom;
            // A parent holds a single TouchDelegate, so a later call for another child of the same
            // parent replaces this enlarged area.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
