/*
 * Provides the route width, zoom-level bounds and a turn threshold for a vision mode, registered
 * under its own remote key. getInstance calls init only when Flags.isEnabled is true. initParams
 * reads nothing, however, so every getter returns a fixed constant and isOpt simply follows the
 * flag on each call.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class HawaiiVisionApollo extends BaseApollo {

    private static HawaiiVisionApollo sInstance = null;

    private boolean mIsOpt = false;
    private float mRouteWidth = 13.5f;
    private float mMaxLevel = 19.2f;
    private float mMinLevel = 18.2f;
    private float mHighWayMinLevel = 17f;
    private float mTurnThreshold = 170;

    private HawaiiVisionApollo() {

    }

    public static HawaiiVisionApollo getInstance() {
        if (sInstance == null) {
            sInstance = new HawaiiVisionApollo();
            if (Flags.isEnabled()) {
                sInstance.init();
            }
        }
        return sInstance;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_hawaii_vision_v1_AB";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
    }

    public boolean isOpt() {
        return Flags.isEnabled();
    }

    /**
     * The values returned by these getters do not depend on remote parameters, so changing them
     * needs a code change.
     */
    public float getRouteWidth() {
        return 14;
    }

    /**
     * The maximum 19.2 and minimum 18.2 span one zoom level, and the highway minimum of 17 sits
     * below both.
     */
    public float getMaxLevel() {
        return 19.2f;
    }

    public float getMinLevel() {
        return 18.2f;
    }

    public float getHighWayMinLevel() {
        return 17f;
    }

    public float getTurnThreshold() {
        return 175;
    }

}
