/*
 * Reports heading mismatches in navigation locations. When a remote toggle enables it, a given
 * heading is compared with the stored segment angle and with the car angle. A tracking event is
 * sent if either gap reaches the configured limit. Callers set the previous location and the
 * segment angle before calling checkLocatorAngle, and both are kept until overwritten.
 */
package com.fenrano.navigation.core.overlay.vision;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.utils.HWLogWrapper;
import session.DriverSession;

import java.util.HashMap;

public class LocatorAbnormalTracker {
    /**
     * Built eagerly, so the toggle is read only once, when the class initializes.
     */
    private static final LocatorAbnormalTracker INSTANCE = new LocatorAbnormalTracker();
    private INaviLocation lastLocation;
    private float segmentAngle;
    private boolean enabled = false;
    /**
     * Gap in degrees at which a report fires; it stays 100 when the toggle is off or reading it
     * fails.
     */
    private float angleLimit = 100.0f;

    public static LocatorAbnormalTracker getInstance() {
        return INSTANCE;
    }

    private LocatorAbnormalTracker() {
        // Any failure while reading the toggle leaves checking disabled.
        try {
            ApolloToggle2 puToggle = ApolloClient.getToggle("global_map_driver_locator_abnormal_toggle");
            if (puToggle.allow()) {
                ApolloParams puParams = puToggle.getParams();
                // Checking is on only when checkAngle equals 1.
                enabled = puParams.getParam("checkAngle", 0) == 1;
                angleLimit = puParams.getParam("angleLimit", 100);
            }
        } catch (Throwable e) {
        }
    }

    public void checkLocatorAngle(INaviLocation nowLoc, float gpsAngle, float carAngle) {
        if (!enabled) return;

        gpsAngle = normalizeAngle(gpsAngle);
        // Normalizing writes back to the field, so the stored segment angle stays within 0 to 360;
        // a segment angle of 360 becomes 0 and is then treated like one never set.
        segmentAngle = normalizeAngle(segmentAngle);
        carAngle = normalizeAngle(carAngle);

        float segmentDiff = Math.abs(gpsAngle - segmentAngle);
        // Shortest angular gap: 350 and 10 differ by 340, which reduces to 20.
        segmentDiff = Math.min(segmentDiff, 360f - segmentDiff);

        float carDiff = Math.abs(gpsAngle - carAngle);
        carDiff = Math.min(carDiff, 360f - carDiff);

        HWLogWrapper.log("LocatorAbnormalTracker", "checkLocatorAngle : segmentDiff = " + segmentDiff + ", carDiff = " + carDiff);

        // 未匹配 或 角度差均未超过阈值时不上报
        if (segmentAngle == 0 || (segmentDiff < angleLimit && carDiff < angleLimit)) {
            return;
        }

        // 上报 gps 角度，segment 角度，车头角度，gps 点，匹配点
        try {
            // The gps heading goes out as match_angle, lastLocation as gps_pos and nowLoc as
            // match_pos, both as longitude,latitude, with a timestamp in seconds; any failure
            // while building or sending is ignored.
            HashMap hm = new HashMap();
            hm.put("driver_id", DriverSession.getInstance().getDriverId());
            hm.put("order_id", DriverSession.getInstance().getOrderId());
            hm.put("match_angle", gpsAngle);
            hm.put("segment_angle", segmentAngle);
            hm.put("car_angle", carAngle);
            if (this.lastLocation != null && this.lastLocation.getLatLng() != null) {
                hm.put("gps_pos", this.lastLocation.getLatLng().getLng() + "," + this.lastLocation.getLatLng().getLat());
            }
            if (nowLoc != null && nowLoc.getLatLng() != null) {
                hm.put("match_pos", nowLoc.getLatLng().getLng() + "," + nowLoc.getLatLng().getLat());
            }
            hm.put("localtimes", (System.currentTimeMillis() / 1000));
            OmegaSDKAdapter.trackEvent("tech_map_locator_abnormal", hm);
            HWLogWrapper.log("LocatorAbnormalTracker", "tech_map_locator_abnormal " + hm);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Kept until replaced and reported as gps_pos in the next event.
     */
    public void setLastLocation(INaviLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * A value of 0, or 360 once normalized, suppresses reports.
     */
    public void setSegmentAngle(float segmentAngle) {
        this.segmentAngle = segmentAngle;
    }

    /**
     * Maps any angle into 0 to 360: -30 becomes 330 and 725 becomes 5.
     */
    private float normalizeAngle(float angle) {
        float normalized = angle % 360.0f;
        return normalized < 0 ? normalized + 360.0f : normalized;
    }
}
