/*
 * Android view helpers: dp and pixel conversion through the display density, colour parsing with
 * fallbacks, and screen and status bar sizes cached in static fields on first lookup. There is
 * also a recursive dump of a view tree, a sized EditText hint and a widened touch area. Once the
 * cached sizes are filled, later calls ignore the Context passed in.
 */
package com.didi.unifiedPay.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import java.util.Arrays;

public class UIUtils {

    private static Integer sScreenHeight;

    private static Integer sScreenWidth;

    private static Integer sStatusBarHeight;

    /**
     * Rounds half up by adding 0.5 before truncating: at density 1.5, 15dp gives 22.5 + 0.5 = 23
     * px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2pxInt(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns without output for a null view or an empty tag. The buffer and location array are
     * made once here and reused through the whole recursion.
     */
    public static void dumpViewHierarchy(String tag, View view) {
        if (view == null || TextUtils.isEmpty(tag)) {
            return;
        }

        int[] location = new int[2];
        StringBuilder sb = new StringBuilder();
        dumpViewHierarchyImpl(tag, view, sb, location);
    }

    private static void dumpViewHierarchyImpl(String tag, View v, StringBuilder builder, int[] location) {
        builder.setLength(0);
        builder.append("view: ").append(v).append("\n");
        // One two-element array receives the screen coordinates and then the window coordinates,
        // so each is turned into text before the next call overwrites it.
        v.getLocationOnScreen(location);
        builder.append(", location on screen").append(Arrays.toString(location));
        v.getLocationInWindow(location);
        builder.append(", location in window ").append(Arrays.toString(location));
        builder.append(", visible: ").append(v.getVisibility() == View.VISIBLE);
        builder.append(", visibility").append(v.getVisibility());
        builder.append(", alpha: ").append(v.getAlpha());
        builder.append(", translationX").append(v.getTranslationX());
        builder.append(", translationY").append(v.getTranslationY());
        builder.append(", scaleX").append(v.getScaleX());
        builder.append(", scaleY").append(v.getScaleY());
        builder.append(", width").append(v.getWidth());
        builder.append(", height").append(v.getHeight());
        builder.append("\n");

        LogUtil.d(tag, builder.toString());

        if (!(v instanceof ViewGroup)) {
            return;
        }

        ViewGroup vg = (ViewGroup) v;
        int n = vg.getChildCount();
        for (int i = 0; i < n; i++) {
            dumpViewHierarchyImpl(tag, vg.getChildAt(i), builder, location);
        }
    }

    @ColorInt
    public static int getColor(String colorString, String defaultString) {
        try {
            String color = colorString;
            if (!colorString.startsWith("#")) {
                color = "#" + colorString;
            }
            return Color.parseColor(color);
        } catch (Exception e) {
            try {
                return Color.parseColor(defaultString);
            } catch (Exception e1) {
                return Color.parseColor("#ffffff");
            }
        }
    }

    @ColorInt
    public static int getColor(String colorString) {
        return getColor(colorString, "#ffffff");
    }

    /**
     * Width and height are both stored on the first call to either method. Later calls to either
     * one return the cached pair without asking the WindowManager again.
     */
    public static int getScreenHeight(Context context) {
        if (sScreenHeight != null) {
            return sScreenHeight;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = wm.getDefaultDisplay().getWidth();
        sScreenHeight = wm.getDefaultDisplay().getHeight();
        return sScreenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (sScreenWidth != null) {
            return sScreenWidth;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = wm.getDefaultDisplay().getWidth();
        sScreenHeight = wm.getDefaultDisplay().getHeight();
        return sScreenWidth;
    }

    /**
     * Reads the platform "status_bar_height" dimension in pixels and uses a 25dp fallback when the
     * identifier is missing. Every branch stores its result, so all later calls return that value.
     */
    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight != null) {
            return sStatusBarHeight;
        }

        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            try {
                result = resources.getDimensionPixelSize(resourceId);
                sStatusBarHeight = result;

            } catch (Resources.NotFoundException e) {
                result = dip2pxInt(context, 25);
                sStatusBarHeight = result;
            }
        } else {
            result = dip2pxInt(context, 25);
            sStatusBarHeight = result;
        }

        return result;
    }

    /**
     * Same half-up rounding as dip2px in the other direction: 45 px at density 2.0 gives 22.5 +
     * 0.5, truncated to 23.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static void setEditTextHint(EditText editText, String hint, int textSize) {
        SpannableString ss = new SpannableString(hint);
        // The true flag makes textSize a dp value, and the span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    public static void setTouchDelegate(final View view, final int expandTouchWidth) {
        final View parentView = (View) view.getParent();
        // Posting defers the work to the parent's message queue on the UI thread, so the hit rect
        // is read after layout has had a chance to run.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // Grows the rect by expandTouchWidth pixels on each side, so a 40x40 hit rect with
                // 10 becomes 60x60.
                bounds.top -= expandTouchWidth;
                bounds.bottom += expandTouchWidth;
                bounds.left -= expandTouchWidth;
                bounds.right += expandTouchWidth;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent holds a single touch delegate, so calling this for two children of one
                // parent leaves only the later child enlarged.
                parentView.setTouchDelegate(touchDelegate);
            }
        });
    }
}
