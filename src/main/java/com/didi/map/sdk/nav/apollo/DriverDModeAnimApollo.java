/*
 * Decides once, on the first getInstance() call, whether the mode animation optimisation is on.
 * The ApolloClient toggle is read only when Flags.isHawaii() holds. The result is cached in the
 * lazily created singleton, and isOptModeAnim() returns it.
 */
package com.didi.map.sdk.nav.apollo;

import androidx.annotation.Keep;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import mapconfig.Flags;

@Keep
public class DriverDModeAnimApollo {

    private boolean mIsOpModeAnim = false;
    private static DriverDModeAnimApollo sInstance;

    private DriverDModeAnimApollo() {
        if (Flags.isHawaii()) {
            DLog.d("DriverDModeAnimApollo", " just support Hawaii");
            ApolloToggle2 hawaiiToggle = ApolloClient.getToggle("global_map_driver_hawaii_mode_anim_opt");
            if (hawaiiToggle.isEnabled()) {
                // An absent "opt" param defaults to 1. So an enabled toggle means on unless the
                // param holds some other value.
                mIsOpModeAnim = hawaiiToggle.getExperiment().getParam("opt", 1) == 1;
            }
        }
    }

    public static DriverDModeAnimApollo getInstance() {
        if (sInstance == null) {
            sInstance = new DriverDModeAnimApollo();
        }
        return sInstance;
    }

    public boolean isOptModeAnim() {
        return mIsOpModeAnim;
    }
}
