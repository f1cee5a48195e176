/*
 * Stand-in for the display helper of the maker's map SDK utilities (com.didi.hawaii.utils, not
 * available): dip2px converts density-independent pixels to pixels, as the map SDK's common
 * DisplayUtil does.
 */
package com.didi.hawaii.utils;

import android.content.Context;

import com.didi.common.map.util.DisplayUtil;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
