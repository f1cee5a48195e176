/*
 * Size conversion of the design-kit buttons and dialogs: dp to whole pixels on the context's
 * display, rounded to nearest.
 */
package com.didi.global.globaluikit.button;

import android.content.Context;

public class SizeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
