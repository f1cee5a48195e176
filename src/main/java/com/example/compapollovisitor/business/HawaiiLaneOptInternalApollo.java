/*
 * Holds a lane-optimisation switch that is gated twice by Flags.isEnabled. getInstance always
 * creates the instance but calls init only when the flag is on. allow returns false whenever the
 * flag is off, before it defers to BaseApollo, so isOptLane stays at its false default unless
 * initParams runs.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class HawaiiLaneOptInternalApollo extends BaseApollo {

    private static HawaiiLaneOptInternalApollo sInstance = null;

    private boolean isOptLane = false;

    private HawaiiLaneOptInternalApollo() {

    }

    public static HawaiiLaneOptInternalApollo getInstance() {
        if (sInstance == null) {
            sInstance = new HawaiiLaneOptInternalApollo();
            if (Flags.isEnabled()) {
                sInstance.init();
            }
        }
        return sInstance;
    }

    @Override
    public boolean allow() {
        if (!Flags.isEnabled()) {
            return false;
        }
        return super.allow();
    }

    @Override
    protected String getKey() {
        return "global_global_map_driver_lane_rec";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Set to true only when the "enable" value equals 1.
        isOptLane = params.b("enable", 0) == 1;
    }

    public boolean isOptLane() {
        return isOptLane;
    }
}
