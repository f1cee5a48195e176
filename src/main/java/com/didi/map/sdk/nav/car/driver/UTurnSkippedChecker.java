/*
 * Detects when a route progress position has moved several route points ahead of the car
 * location's bind index across a U-turn. The static block reads enable, mini_angle and mini_dis
 * from a remote toggle once at class load, otherwise leaving disabled, 170 and 30. isSkippedUTurn
 * measures the skipped stretch, gathers the bearing of each route segment it covers, and asks
 * findUTurnPair for two bearings at least miniAngle apart; a hit is reported through
 * trackUTurnEvent and returns true.
 */
package com.didi.map.sdk.nav.car.driver;

import android.util.Pair;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didi.map.sdk.nav.car.CarLocation;
import com.didi.map.sdk.nav.car.RouteProgress;
import com.didichuxing.apollo.sdk.k;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import app.fenmeza.GeoDistanceUtils;
import session.DriverSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTurnSkippedChecker {

    private static boolean enabled = false;
    private static int miniAngle = 170;
    private static int miniDistance = 30;


    static {
        k toggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_googleNav_animation_UTurn_opt_ab");
        if (null != toggle && toggle.a()) {
            com.didichuxing.apollo.sdk.i params = toggle.c();
            if (null != params) {
                enabled = params.b("enable", 0) == 1;
                miniAngle = params.b("mini_angle", 170);
                miniDistance = params.b("mini_dis", 30);
            }
        }
    }

    /**
     * Returns the bearing of the segment starting at currIndex, -2 when its two ends are equal,
     * and -1 when the list, index or a point is missing; the caller gives up on -1 and skips -2.
     */
    private static float getSegmentAngle(List<LatLng> mapSegments, int currIndex) {

        if (mapSegments != null && mapSegments.size() > 0 && currIndex >= 0 && currIndex + 1 < mapSegments.size()) {
            LatLng currentPoint = mapSegments.get(currIndex);
            LatLng sencondPoint = mapSegments.get(currIndex + 1);

            if (currentPoint != null && sencondPoint != null) {
                if (currentPoint.equals(sencondPoint)) {
                    return -2f;
                }
                return GeoDistanceUtils.getBearing(currentPoint, sencondPoint);
            }

        }
        return -1f;
    }

    /**
     * Wraps end minus begin into [-180, 180], e.g. begin 10 and end 200 gives 190, wrapped to
     * -170, whose magnitude meets a miniAngle of 170.
     */
    private static float getAngleDifference(Float begin, Float end) {
        float diff = end - begin;
        if (diff > 180f) {
            diff -= 360f;
        } else if (diff < -180f) {
            diff += 360f;
        }
        return diff;
    }

    public static boolean isSkippedUTurn(RouteProgress progress, CarLocation currentLocation, List<LatLng> mapSegments) {
        if (!enabled) {
            return false;
        }

        int carIndex = currentLocation.getBindIndex();

        // Runs only when the progress bind index is ahead of a non-negative car index.
        if (progress.bindIndex > carIndex && carIndex >= 0) {
            DLog.d("UTurnSkippedChecker", "isAnimateNodeSkippedUTurn skipped nodes = " + (progress.bindIndex - carIndex));

            // The measured stretch runs from the car point through route points carIndex+1 to
            // progress.bindIndex and on to the progress point, e.g. car at 2 and progress at 4 add
            // points 3 and 4.
            List<LatLng> skippedPoints = new ArrayList<>();
            LatLng carPoint = currentLocation.getPosition();
            skippedPoints.add(carPoint); // 车辆点

            for (int i = carIndex + 1; i <= progress.bindIndex; i++) { // 车辆点下个点到y点
                skippedPoints.add(mapSegments.get(i));
            }
            skippedPoints.add(progress.point); // 轨迹点

            float distance = GeoDistanceUtils.getLength(skippedPoints);

            DLog.d("UTurnSkippedChecker", "isAnimateNodeSkippedUTurn distance = " + distance);

            if (distance < miniDistance) { // 过滤，跳过太短的路段
                return false;
            }

            List<Float> eachSegmentAngle = new ArrayList<>();
            // A non-zero offset puts progress past its bind point, so that point's own segment is
            // included; e.g. car 2, progress 4 with an offset give segments 2, 3 and 4.
            int endIndex = progress.bindIndexOffset > 0 ? progress.bindIndex + 1 : progress.bindIndex;
            for (int i = carIndex; i < endIndex; i++) {
                float segmentAngls = getSegmentAngle(mapSegments, i);
                if (segmentAngls == -1) {
                    return false;
                } else if (segmentAngls != -2) {
                    eachSegmentAngle.add(segmentAngls);
                }
            }

            Pair<Boolean, Float> result = findUTurnPair(eachSegmentAngle);

            if (result != null && result.first) {
                trackUTurnEvent(progress.point, currentLocation.getPosition(), distance, 0, result.second);
                return true;
            }
        }

        return false;
    }

    /**
     * Compares each bearing, from the last backwards, with every earlier one and returns the first
     * pair whose wrapped difference reaches miniAngle; fewer than two bearings or no such pair
     * gives null, which the caller treats as no U-turn.
     */
    private static Pair<Boolean, Float> findUTurnPair(List<Float> eachSegmentAngle) {
        if (eachSegmentAngle != null && eachSegmentAngle.size() > 1) {
            for (int i = eachSegmentAngle.size() - 1; i > 0; i--) {
                Float currentVal = eachSegmentAngle.get(i);
                float current = currentVal.floatValue();
                for (int j = 0; j < i; j++) {
                    Float eachVal = eachSegmentAngle.get(j);
                    float eachSegment = eachVal.floatValue();
                    float angleDifference = getAngleDifference(currentVal, eachVal);
                    if (Math.abs(angleDifference) >= miniAngle) {
                        DLog.d("UTurnSkippedChecker", "isAnimateNodeSkippedUTurn meet = " + angleDifference);
                        return new Pair<>(true, angleDifference);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reports the car and progress points, the measured distance, the angle and the order and
     * driver ids; situation is 0 from isSkippedUTurn, and any exception is swallowed so reporting
     * cannot change the check's result.
     */
    private static void trackUTurnEvent(LatLng node, LatLng carBiasedPoint, float distance, int situation, float angle) {
        try {
            Map<String, Object> value = new HashMap<>();
            value.put("timestamp", System.currentTimeMillis());
            value.put("order_id", DriverSession.getInstance().getOrderId());
            value.put("driver_id", DriverSession.getInstance().getDriverId());
            value.put("car_lng", carBiasedPoint.longitude);
            value.put("car_lat", carBiasedPoint.latitude);
            value.put("node_lng", node.longitude);
            value.put("node_lat", node.latitude);
            value.put("distance", distance);
            value.put("situation", situation);
            value.put("angle", angle);
            OmegaSDKAdapter.trackEvent("tech_map_driver_g_navi_u_turn_opt", value);
        } catch (Throwable ignored) {
        }
    }

}
