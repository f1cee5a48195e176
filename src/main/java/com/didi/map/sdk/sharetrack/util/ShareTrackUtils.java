/*
 * Static helpers for looking up a drawable by name, reading the screen height, checking a source
 * string, and debouncing clicks.
 */
package com.didi.map.sdk.sharetrack.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public class ShareTrackUtils {

    public static int getDrawableId(@NonNull Context context, @NonNull String styleName) {
        Resources resources = context.getResources();
        // Returns 0 when the app package has no drawable with that name.
        return resources.getIdentifier(styleName, "drawable", context.getPackageName());
    }

    public static int getScreenHeight(@NonNull Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The check is null-tolerant: a null source returns false.
     */
    public static boolean isWaimaiSource(String source) {
        return "waimai".equals(source);
    }


    /**
     * Shared by all callers, so the debounce window is global across every button that uses it.
     */
    private static long lastClickTime;

    /**
     * 点击防抖
     *
     * @param debounceMillis 防抖间隔
     * @return 当前点击是否处于防抖间隔内
     */
    public static boolean isDebounced(long debounceMillis) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // 间隔不为正（如系统时间被回调）时不拦截
        if (0 < intervalTime && intervalTime < debounceMillis) {
            return true;
        }
        // Only accepted clicks move the time. With debounce 500 and clicks at 0, 300 and 600 ms,
        // click 0 is accepted, 300 is blocked, and 600 is accepted because 600 − 0 is not below
        // 500.
        lastClickTime = currentTime;
        return false;
    }

}
