/*
 * Starts the appeal flow. startAppeal rejects an empty country through CheckUtils, picks the
 * activity theme from the country, and opens PreDocSelectAct with the caller's AppealParam. The
 * chosen theme is kept in static state that the appeal activities read back through
 * getCurrentStyle, so it must be set before they are created. postResetEvent lets other screens
 * broadcast an AppealResetEvent on the shared bus.
 */
package com.didi.security.difaceglobal.appeal;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.PreDocSelectAct;
import com.didichuxing.dfbasesdk.utils.BusUtils;
import com.didichuxing.dfbasesdk.utils.CheckUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

public class AppealLauncher {

    private AppealLauncher() {
    }

    public static String country;

    public static int flags;

    public final static int globalStyle = R.style.df_activity_global_style;

    public final static int brStyle = R.style.df_activity_br_style;

    /**
     * Starts as the global theme and changes only in applyStyle, so a screen created before any
     * appeal launch gets the global style.
     */
    private static int currentStyle = globalStyle;

    public static void postResetEvent() {
        BusUtils.post(new AppealResetEvent());
    }

    public static int getCurrentStyle() {
        return currentStyle;
    }

    private static void applyStyle(String country) {
        // The comparison is exact and null-safe: "BR" selects the BR theme, while "br", null or
        // any other code falls back to global.
        if ("BR".equals(country)) {
            currentStyle = brStyle;
        } else {
            currentStyle = globalStyle;
        }
    }

    /**
     * Launch the appeal flow.
     */
    public static void startAppeal(@NonNull Activity activity, @NonNull AppealParam submitParam) {
        String country = submitParam.country;
        LogUtils.info("appeal country===" + country);
        CheckUtils.check(!TextUtils.isEmpty(country), "invalid country, country is empty!!!");

        SubmitParam param = new SubmitParam();
        param.token = submitParam.token;
        param.faceSessionId = submitParam.faceSessionId;
        // The style is applied before the launch so the next screen's getStyleRes already sees it.
        applyStyle(country);
        PreDocSelectAct.start(activity, submitParam);
    }

}
