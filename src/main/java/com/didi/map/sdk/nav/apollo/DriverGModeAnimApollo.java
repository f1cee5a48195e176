/*
 * Caches, on the first getInstance() call, whether the mode animation optimisation is on. This
 * applies only where Flags.isGoogle() or Flags.isHalfHawaii() holds; any other build always
 * reports false.
 */
package com.didi.map.sdk.nav.apollo;

import androidx.annotation.Keep;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import mapconfig.Flags;

@Keep
public class DriverGModeAnimApollo {

    private boolean mIsOptGoogle = false;

    private static DriverGModeAnimApollo sInstance;

    private DriverGModeAnimApollo() {
        if (Flags.isGoogle() || Flags.isHalfHawaii()) {
            DLog.d("DriverGModeOptAnim", "just support Google and HalfHawaii");
            ApolloToggle2 googleToggle = ApolloClient.getToggle("global_map_driver_google_mode_anim_opt");
            if (googleToggle.isEnabled()) {
                // The "opt" param defaults to 1, so with the toggle enabled only an explicit other
                // value turns the optimisation off.
                mIsOptGoogle = googleToggle.getExperiment().getParam("opt", 1) == 1;
            }
        }
    }

    public static DriverGModeAnimApollo getInstance() {
        // The field is set only in this constructor, so toggle changes after the first call are
        // never seen.
        if (sInstance == null) {
            sInstance = new DriverGModeAnimApollo();
        }
        return sInstance;
    }

    public boolean isOptModeAnim() {
        return mIsOptGoogle;
    }

}
