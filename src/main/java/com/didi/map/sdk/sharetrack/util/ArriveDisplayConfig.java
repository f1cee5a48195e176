/*
 * Holds the arrive-display experiment settings, which are read through BaseApollo under the key
 * returned by getKey. Until initParams runs, isEnabled returns false and both thresholds are 0.
 */
package com.didi.map.sdk.sharetrack.util;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloParams;
import com.example.compapollovisitor.BaseApollo;

public class ArriveDisplayConfig extends BaseApollo {

    private boolean enabled;
    private int edaThreshold;

    public int getEdaThreshold() {
        return edaThreshold;
    }

    public int getEtaThreshold() {
        return etaThreshold;
    }

    private int etaThreshold;

    private static ArriveDisplayConfig instance;

    private ArriveDisplayConfig() {

    }

    /**
     * The first call creates the instance and runs init on it once; every later call returns that
     * same instance unchanged.
     */
    public static ArriveDisplayConfig getInstance() {
        if (instance == null) {
            instance = new ArriveDisplayConfig();
            instance.init();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected String getKey() {
        return "global_map_arrive_display_ab";
    }

    @Override
    protected void initParams(@NonNull ApolloParams apolloParams) {

        // enabled becomes true whenever params are delivered, whatever their values.
        enabled = true;
        // Missing params fall back to defaults, e.g. no eda_display gives 100 and no eta_display
        // gives 60.
        edaThreshold = apolloParams.getParam("eda_display", 100).intValue();
        etaThreshold = apolloParams.getParam("eta_display", 60).intValue();

    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
