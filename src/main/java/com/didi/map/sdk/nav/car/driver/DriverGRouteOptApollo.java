/*
 * Lazily created singleton for the route-erasing option: getInstance loads remote config only on a
 * Google map, initParams sets the erase switch and refresh multiplier, and setErase sets a runtime
 * flag. isEraseActive needs both the config switch and the runtime flag, and RouteAligner uses it
 * with getEraseFrequency to pick its update path and throttle interval.
 */
package com.didi.map.sdk.nav.car.driver;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.example.compapollovisitor.BaseApollo;
import mapconfig.Flags;

public class DriverGRouteOptApollo extends BaseApollo {
    private static DriverGRouteOptApollo sInstance;
    private boolean isOptErase = false;
    private int eraseFrequency = 6;
    private boolean isErase = false;


    private DriverGRouteOptApollo() {

    }

    public static DriverGRouteOptApollo getInstance() {
        if (sInstance == null) {
            sInstance = new DriverGRouteOptApollo();
            if (Flags.isGoogleMap()) {
                sInstance.init();
            }
        }
        return sInstance;
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected String getKey() {
        return "global_driver_map_google_route_v2";
    }

    @Override
    protected void initParams(@NonNull com.didichuxing.apollo.sdk.i params) {
        isOptErase = params.b("erase", 1) == 1;
        int frequency = params.b("erase_frequency", 6);
        // Zero or negative values are ignored and the earlier value, 6 at first, is kept, since
        // RouteAligner multiplies 16 ms by it.
        if (frequency > 0) {
            eraseFrequency = frequency;
        }
        DLog.d("DriverGRouteOpt", "init apollo : " + toString());
    }

    public void setErase(boolean erase) {
        isErase = erase;
    }

    public boolean isOptErase() {
        return isOptErase;
    }

    public int getEraseFrequency() {
        return eraseFrequency;
    }

    public boolean isEraseActive() {
        return isOptErase && isErase;
    }

    @Override
    public String toString() {
        return "DriverGRouteOpt{" +
                "isOptErase=" + isOptErase +
                ", eraseFrequency=" + eraseFrequency +
                '}';
    }
}
