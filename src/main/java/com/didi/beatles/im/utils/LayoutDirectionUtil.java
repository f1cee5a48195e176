package com.didi.beatles.im.utils;

import android.text.TextUtils;
import android.view.View;
import java.util.Locale;

/** Whether the IM screens lay out right to left, from the current locale. */
public final class LayoutDirectionUtil {
    private LayoutDirectionUtil() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
