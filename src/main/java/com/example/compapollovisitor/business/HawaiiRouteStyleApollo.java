/*
 * Supplies three route-style switches from one remote experiment key, all gated by
 * Flags.isEnabled. getInstance builds the instance but runs init only when the flag is on, and
 * allow reports false while the flag is off. Each getter returns what initParams stored, so all
 * three stay false if init was skipped.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class HawaiiRouteStyleApollo extends BaseApollo {

    private static HawaiiRouteStyleApollo sInstance = null;

    private boolean isNewStyle = false;

    private boolean isOptPassPoint = false;
    private boolean isOptBroadcast = false;

    public static HawaiiRouteStyleApollo getInstance() {
        if (sInstance == null) {
            sInstance = new HawaiiRouteStyleApollo();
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
        return "map_route_style_1031_ab";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Each parameter maps to true only for the integer 1. is_treatment drives useNewStyle,
        // while the other two keys feed the pass-point and broadcast getters.
        isNewStyle = params.b("is_treatment", 0) == 1;

        isOptPassPoint = params.b("new_pass_point_style", 0) == 1;
        isOptBroadcast = params.b("broadcast_style_1114", 0) == 1;
    }

    public boolean useNewStyle() {
        return isNewStyle;
    }
    
    public boolean isNewPassPointStyle() {
        return isOptPassPoint;
    }

    public boolean isOptBroadcast() {
        return isOptBroadcast;
    }
}
