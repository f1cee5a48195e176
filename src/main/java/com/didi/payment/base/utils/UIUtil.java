/*
 * Converts between dp, sp and pixel units using display density, builds a rounded solid-color
 * drawable, caches screen dimensions, and reports whether any of four client checks holds.
 * Overloads without a Context read density from ApplicationContextProvider's context, so that
 * provider must be ready before they run. The two screen-size getters share one cache: whichever
 * runs first fills both width and height, and later calls return the cached values without
 * querying the display again.
 */
package com.didi.payment.base.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.didi.payment.base.exts.ApplicationContextProvider;

public class UIUtil {

    /**
     * Null until first queried; both fields are filled together by either getter.
     */
    private static Integer sScreenHeight = null;
    private static Integer sScreenWidth = null;

    /**
     * 根据手机的分辨率dp  (自适应每部手机)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率dp  (自适应每部手机)
     */
    public static int dp2px(float dpValue) {
        final float scale =
                ApplicationContextProvider.Companion.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static float dp2pxF(float dpValue) {
        final float scale =
                ApplicationContextProvider.Companion.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 but keeps the fraction, so 10dp at density 3.0 returns 30.5.
        return dpValue * scale + 0.5f;
    }

    public static Drawable getCircleColorDrawable(Context context, int corners, @ColorInt int color) {
        // Corner size in dp converted to whole pixels; the eight entries are x and y radii for the
        // four corners, so every corner is rounded equally.
        float roundCorner = (int) (corners * context.getResources().getDisplayMetrics().density + 0.5);
        float[] innerr = new float[]{roundCorner, roundCorner, roundCorner, roundCorner, roundCorner,
                roundCorner, roundCorner, roundCorner};
        RoundRectShape rr = new RoundRectShape(innerr, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    public static int getScreenHeight(Context context) {
        Integer screenHeight = sScreenHeight;
        if (screenHeight != null) {
            return screenHeight;
        }
        // Reads both dimensions at once so the width getter also finds them cached.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = wm.getDefaultDisplay().getWidth();
        sScreenHeight = wm.getDefaultDisplay().getHeight();
        return sScreenHeight;
    }

    public static int getScreenWidth(Context context) {
        Integer screenWidth = sScreenWidth;
        if (screenWidth != null) {
            return screenWidth;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = wm.getDefaultDisplay().getWidth();
        sScreenHeight = wm.getDefaultDisplay().getHeight();
        return sScreenWidth;
    }

    public static boolean isCloseDarkMode() {

        // True when any one of the four client checks reports a match.
        return WalletCommonParamsUtil.isPassengerClient()
                || WalletCommonParamsUtil.isSodaGlobalClient()
                || WalletCommonParamsUtil.isDriverClient()
                || WalletCommonParamsUtil.is99PayClient()
            ;
    }

    /**
     * 根据手机的分辨率px  (自适应每部手机)
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density with the same rounding: 46px at density 3.0 gives 15.33 + 0.5, cast
        // to 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        final float scale =
                ApplicationContextProvider.Companion.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * （DisplayMetrics类中属性scaledDensity）
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, unlike density.
        final float fontScale = ApplicationContextProvider.Companion.getContext().getResources().
                getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float pxValue) {
        // pxValue holds the sp amount here; sp2pxF already adds 0.5, so the cast rounds: 14sp at
        // scaledDensity 3.0 gives 42.5, cast to 42.
        float f = sp2pxF(pxValue);
        return (int) f;
    }

    public static float sp2pxF(float pxValue) {
        final float density = ApplicationContextProvider.Companion.getContext().getResources().
                getDisplayMetrics().scaledDensity;
        return pxValue * density + 0.5f;
    }
}
