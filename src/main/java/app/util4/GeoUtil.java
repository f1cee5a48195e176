package app.util4;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.d_2;

import java.util.List;

public class GeoUtil {
    /**
     * 两个点间的球面距离
     *
     * @param from 起点
     * @param to 终点
     * @return 单位m，如果出参数异常会会返回0
     */
    public static double distance(d_2 from, d_2 to) {
        // Stays 0 when either point is null or out of range, so callers cannot tell an invalid
        // input from two identical points.
        double distance = 0d;
        if (isValidPoint(from) && isValidPoint(to)) {
            double sinDeltaLatDiv2 = Math.sin((Math.toRadians(to.b) - Math.toRadians(from.b)) / 2);
            double sinDeltaLngDiv2 = Math.sin((Math.toRadians(to.a) - Math.toRadians(from.a)) / 2);

            double cosLatFrom = Math.cos(Math.toRadians(from.b));
            double cosLatTo = Math.cos(Math.toRadians(to.b));

            // Haversine term: squared sine of half the latitude change plus the cosine-weighted
            // squared sine of half the longitude change.
            double a = sinDeltaLatDiv2 * sinDeltaLatDiv2 + cosLatFrom * cosLatTo * sinDeltaLngDiv2 * sinDeltaLngDiv2;
            // Converts the central angle to metres using a mean Earth radius of 6371000 m.
            distance = 6371000.0d * 2d * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        }
        return distance;
    }

    /**
     * Sums great-circle distances along routePoints from startIndex up to targetIndex, one
     * consecutive pair at a time; every rejected input returns 0.
     */
    public static double calculateOnRouteDistance(List<d_2> routePoints, int startIndex, int targetIndex) {
        double distance = 0d;
        if (routePoints == null || routePoints.isEmpty()) {
            return distance;
        }
        // startIndex must lie in [0, size-2] and targetIndex in [0, size-1]; with 5 points the
        // largest accepted start index is 3 and the largest accepted target index is 4.
        if (targetIndex < 0 || targetIndex >= routePoints.size()) {
            return distance;
        }
        if (startIndex < 0 || startIndex >= routePoints.size() - 1) {
            return distance;
        }

        // An equal or reversed pair yields 0, because distance is only accumulated forward.
        if (startIndex >= targetIndex) {
            return distance;
        }

        try {
            // With startIndex 1 and targetIndex 3, the sum covers the segments 1→2 and 2→3.
            for (int i = startIndex; i < targetIndex; i++) {
                distance += distance(routePoints.get(i), routePoints.get(i + 1));
            }
        } catch (Throwable exp) {
            DLog.d("calculateOnRouteDis.exp = " + exp);
            distance = 0d;
        }

        return distance;
    }

    /**
     * 根据from和to坐标计算角度
     *
     * @return 0到360
     */
    public static double bearing(d_2 from, d_2 to) {
        double bearing = 0.0;
        if (isValidPoint(from) && isValidPoint(to)) {
            double deltaLng = Math.toRadians(to.a) - Math.toRadians(from.a);
            double y = Math.sin(deltaLng) * Math.cos(Math.toRadians(to.b));
            double x = Math.cos(Math.toRadians(from.b)) * Math.sin(Math.toRadians(to.b))
                    - Math.sin(Math.toRadians(from.b)) * Math.cos(Math.toRadians(to.b))
                            * Math.cos(deltaLng);
            bearing = Math.toDegrees(Math.atan2(y, x));
            // atan2 gives degrees in (-180, 180]; a result of -90 is wrapped to 270, so the output
            // lies in [0, 360).
            bearing = DoubleUtil.wrapRange(bearing, 0, 360);
        }

        return bearing;
    }


    /**
     * 已知起点一个点和距离方向，求另一个点
     */
    public static d_2 offsetPoint(d_2 startPoint, double distance, double angle) {
        if (!isValidPoint(startPoint)) {
            return null;
        }

        double radiusEarth = 6371009; // 平均半径

        // Arc length divided by radius gives the central angle in radians; the trigonometry below
        // works in that angle.
        double angularDistance = distance / radiusEarth;

        double angleRadians = Math.toRadians(angle);
        double lat1 = Math.toRadians(startPoint.b);
        double lon1 = Math.toRadians(startPoint.a);

        double cosAngular = Math.cos(angularDistance);
        double sinAngular = Math.sin(angularDistance);
        double sinLat1 = Math.sin(lat1);
        double sinAngularCosLat1 = sinAngular * Math.cos(lat1);
        double sinLat2 = cosAngular * sinLat1 + Math.cos(angleRadians) * sinAngularCosLat1;

        double lat2 = Math.asin(sinLat2);

        double lon2 = lon1 + Math.atan2(sinAngularCosLat1 * Math.sin(angleRadians),
                cosAngular - sinLat1 * sinLat2);
        // The constructor receives the longitude first and the latitude second, matching how a and
        // b are read above.
        d_2 geoPoint = new d_2(Math.toDegrees(lon2), Math.toDegrees(lat2), "");

        return geoPoint;
    }

    /**
     * 经纬度是否在合理范围内
     */
    public static boolean isValidPoint(d_2 point) {
        if (point == null) {
            return false;
        }

        if (point.b < -90 || point.b > 90) {
            return false;
        }

        if (point.a < -180 || point.a > 180) {
            return false;
        }

        return true;
    }

    /**
     * Unlike isValidPoint, this also rejects the pair (0, 0), compared within DoubleUtil's 1e-6
     * tolerance; latitude is the first argument.
     */
    public static boolean isValidCoordinate(double lat, double lon) {
        if (DoubleUtil.isEqual(lat, 0.0) && DoubleUtil.isEqual(lon, 0.0)) {
            return false;
        }

        if (lon > 180)
            return false;
        if (lat > 90)
            return false;
        if (lon < -180)
            return false;
        if (lat < -90)
            return false;

        return true;
    }

    public static boolean isValidLocation(DIDILocation location) {
        boolean isValid = false;

        if (location != null) {
            // p() is passed as the latitude argument and r() as the longitude argument.
            isValid = isValidCoordinate(location.p(), location.r());
        }

        return isValid;
    }

    /**
     * If both fixes are valid, movement counts only when lastLocation.h(currentLocation) exceeds
     * 2.0. Otherwise the result is just whether the current fix is valid, so a valid fix after a
     * missing or invalid previous one always counts as moved.
     */
    public static boolean isMovedEnough(DIDILocation lastLocation, DIDILocation currentLocation) {
        if (isValidLocation(lastLocation) && isValidLocation(currentLocation)) {
            double dis = lastLocation.h(currentLocation);
            return dis > 2.0;
        }

        return isValidLocation(currentLocation);
    }

}
