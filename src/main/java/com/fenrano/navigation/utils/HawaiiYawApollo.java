/*
 * Eagerly built singleton whose constructor reads one toggle, so ismEnablePassPointYaw returns a
 * value fixed when the class is initialised.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.Keep;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

@Keep
public class HawaiiYawApollo {

    private static final HawaiiYawApollo sInstance = new HawaiiYawApollo();

    private boolean mYawPassPointEnable = false;

    private HawaiiYawApollo() {
        init();
    }

    public static HawaiiYawApollo getInstance() {
        return sInstance;
    }

    private void init() {
        final k differenceOptimizeToggle = a_2.f("global_map_driver_hawaii_yaw_passPointYawEnable");
        // The toggle is logged before the null check; string concatenation prints a null toggle as
        // "null" rather than throwing.
        HWLogWrapper.logDebug("", " passPointYawEnable = " + differenceOptimizeToggle);
        // The flag becomes true only if the toggle is non-null, a() is true, c() gives non-null
        // params and "enablepassPointYawEnable" yields exactly 1; any failed step keeps it false.
        if (differenceOptimizeToggle != null && differenceOptimizeToggle.a()) {
            i params = differenceOptimizeToggle.c();
            if (params != null) {
                mYawPassPointEnable = params.b("enablepassPointYawEnable", Integer.valueOf(0)).intValue() == 1;
            }
        }
    }

    public boolean ismEnablePassPointYaw() {
        return mYawPassPointEnable;
    }
}
