/*
 * Lazily created singleton holding navigation display tuning for the Google and Hawaii map
 * flavors: route widths, zoom level bounds, car screen ratios, tilt, meter ratios and a turn
 * distance. Every field starts at its declared default. getInstance runs the remote config load
 * only on those two flavors, and initParams replaces the defaults only when the config's enable
 * value is exactly 1. Getters return the current values, so callers see the defaults until that
 * load has run, and getMapTilt chooses between the two tilts at call time.
 */
package com.didi.map.sdk.nav.car.driver;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.example.compapollovisitor.BaseApollo;
import mapconfig.Flags;

public class DriverGNavOptApollo extends BaseApollo {
    /**
     * Stays false until initParams reads an enable value of exactly 1.
     */
    private boolean mIsOpt = false;
    private static DriverGNavOptApollo sInstance = null;
    private float mGRouteWidthDp = 8f;
    private float mDRouteWidthDp = 8f;
    private int mTurnEda = 150;
    private float mGoogleMinLevel = 16.5f;
    private float mGoogleMaxLevel = 17.2f;
    private float mHawaiiMinLevel = 18.0f;
    private float mHawaiiMaxLevel = 19.1f;

    private float mGoogleCarScreenRatio = 0.6f;
    private float mHawaiiCarScreenRatio = 0.7f;
    private int mMapGoogleTilt = 45;
    private int mHawaiiTilt = 35;

    private float mHawaiiMeterSuperRatio = 0.25f;
    private float mGoogleMeterSuperRatio = 0.75f;


    private DriverGNavOptApollo() {}

    /**
     * The first call creates the instance and loads config only when Flags report a Google or
     * Hawaii map; later calls return the same instance without reloading, so a flag change
     * afterwards triggers no load.
     */
    public static DriverGNavOptApollo getInstance() {
        if (sInstance == null) {
            sInstance = new DriverGNavOptApollo();
            if (Flags.isGoogleMap() || Flags.isHawaiiMap()) {
                sInstance.init();
            }
        }
        return sInstance;
    }

    /**
     * Falls back on any Throwable, so a null string or a malformed one such as "8.0dp" returns
     * defaultValue instead of throwing.
     */
    private float parseFloatOrDefault(String floatStr, float defaultValue) {
        float result = defaultValue;
        try {
            result = Float.parseFloat(floatStr);
        } catch (Throwable ignored) {}
        return result;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_gl_nav_opt_AB";
    }

    @Override
    protected void initParams(@NonNull com.didichuxing.apollo.sdk.i params) {
        int enable = params.b("enable", 0);
        // Only an exact 1 turns the options on; any other value leaves every field at its declared
        // default and only logs the miss.
        mIsOpt = enable == 1;
        if (mIsOpt) {
            // Float settings arrive as strings and go through parseFloatOrDefault with the field's
            // current value as the fallback, so an unparsable value such as "abc" leaves the 8 dp
            // route width unchanged.
            mGRouteWidthDp = parseFloatOrDefault(params.b("google_route_width", "8.0"),
                    mGRouteWidthDp);
            mDRouteWidthDp = parseFloatOrDefault(params.b("hawaii_route_width", "8.0"),
                    mDRouteWidthDp);
            mTurnEda = params.b("turn_eda", 175);
            mGoogleMinLevel = parseFloatOrDefault(params.b("min_level_google", "16.5"),
                    mGoogleMinLevel);
            mGoogleMaxLevel = parseFloatOrDefault(params.b("max_level_google", "17.5"),
                    mGoogleMaxLevel);
            mHawaiiMinLevel = parseFloatOrDefault(params.b("min_level_hawaii", "18.0"),
                    mHawaiiMinLevel);
            mHawaiiMaxLevel = parseFloatOrDefault(params.b("max_level_hawaii", "19.1"),
                    mHawaiiMaxLevel);

            mGoogleCarScreenRatio = parseFloatOrDefault(params.b("g_car_screen_ratio", "0.6")
                    , mGoogleCarScreenRatio);
            mHawaiiCarScreenRatio = parseFloatOrDefault(params.b("h_car_screen_ratio", "0.8")
                    , mHawaiiCarScreenRatio);

            mMapGoogleTilt = params.b("google_map_tilt", mMapGoogleTilt);
            mHawaiiTilt = params.b("hawaii_map_tilt", mHawaiiTilt);

            mHawaiiMeterSuperRatio = parseFloatOrDefault(params.b("hawaii_meter_ratio", "0.3"),
                    mHawaiiMeterSuperRatio);
            mGoogleMeterSuperRatio = parseFloatOrDefault(params.b("google_meter_ratio", "1.0"),
                    mGoogleMeterSuperRatio);

            DLog.d("DriverGNavOptApollo", " " + toString());
        } else {
            DLog.d("DriverGNavOptApollo", " 未命中 ");
        }
    }

    public boolean isOpt() {
        return mIsOpt;
    }

    public float getHawaiiRouteWidth() {
        return mDRouteWidthDp;
    }

    public float getGoogleRouteWidth() {
        return mGRouteWidthDp;
    }

    public int getTurnEda() {
        return mTurnEda;
    }

    public float getGoogleMinLevel() {
        return mGoogleMinLevel;
    }

    public float getMaxLevelGoogle() {
        return mGoogleMaxLevel;
    }

    public float getMinLevelHawaii() {
        return mHawaiiMinLevel;
    }

    public float getMaxLevelHawaii() {
        return mHawaiiMaxLevel;
    }

    public float getGoogleCarScreenRatio() {
        return mGoogleCarScreenRatio;
    }

    public float getHawaiiCarScreenRatio() {
        return mHawaiiCarScreenRatio;
    }

    /**
     * Chosen at call time: the Google tilt when Flags report a Google map, otherwise the Hawaii
     * tilt, whichever other flavor is active.
     */
    public int getMapTilt() {
        return Flags.isGoogleMap() ? mMapGoogleTilt : mHawaiiTilt;
    }

    public float getHawaiiMeterRatio() {
        return mHawaiiMeterSuperRatio;
    }

    public float getGoogleMeterRatio() {
        return mGoogleMeterSuperRatio;
    }

    @Override
    public String toString() {
        return "DriverGNavOptApollo{" +
                "mIsOpt=" + mIsOpt +
                ", mGRouteWidthDp=" + mGRouteWidthDp +
                ", mDRouteWidthDp=" + mDRouteWidthDp +
                ", mTurnEda=" + mTurnEda +
                ", mGoogleMinLevel=" + mGoogleMinLevel +
                ", mGoogleMaxLevel=" + mGoogleMaxLevel +
                ", mHawaiiMinLevel=" + mHawaiiMinLevel +
                ", mHawaiiMaxLevel=" + mHawaiiMaxLevel +
                ", mGoogleCarScreenRatio=" + mGoogleCarScreenRatio +
                ", mHawaiiCarScreenRatio=" + mHawaiiCarScreenRatio +
                ", mMapGoogleTilt=" + mMapGoogleTilt +
                ", mHawaiiTilt=" + mHawaiiTilt +
                ", mHawaiiMeterSuperRatio=" + mHawaiiMeterSuperRatio +
                ", mGoogleMeterSuperRatio=" + mGoogleMeterSuperRatio +
                '}';
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
