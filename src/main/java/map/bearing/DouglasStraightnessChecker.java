/*
 * Finds how far a polyline stays straight with a Douglas–Peucker style test. The interior point
 * farthest from the chord is found, and if its distance exceeds the tolerance the search repeats
 * with that point as the new end. This continues until all interior points lie within tolerance.
 * tolerance is static and is overwritten by every constructor, so all instances use the last value
 * set.
 */
package map.bearing;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * DF计算直线角度的实现
 */
public class DouglasStraightnessChecker extends StraightnessChecker{

    private static double tolerance = 0.0000449;

    public DouglasStraightnessChecker(DidiMapExt map, int dfToBrgTolerance) {
        super(map);
        // Distances are in raw latitude/longitude degrees; a setting of 5 gives 5 × 8.98e-06 =
        // 4.49e-05, the same as the initial value.
        tolerance = dfToBrgTolerance * 8.98e-06;
    }

    private int findFarthestIndex(List<LatLng> points, int segmentEnd, double tolerance) {
        final int size = points.size();
        if (segmentEnd > size - 1) {
            return -1;
        }
        try {
            LatLng start = points.get(0);
            LatLng end = points.get(segmentEnd);
            int f = 0;
            double maxd = 0;
            for (int i = 1; i < segmentEnd; i++) {
                LatLng p = points.get(i);
                double d = perpendicularDistance(p, start, end);
                // NaN occurs when start and end coincide, because the divisor and numerator are
                // both zero, and the search then gives up.
                if (Double.isNaN(d)){
                    return -1;
                }
                if (d > maxd) {
                    f = i;
                    maxd = d;
                }
            }
            if (maxd > tolerance) {
                return findFarthestIndex(points, f, tolerance);
            } else {
                return segmentEnd;
            }
        } catch (Throwable exp) {
            return -1;
        }
    }

    private double perpendicularDistance(LatLng p, LatLng p1, LatLng p2) {
        double x = p.latitude;
        double y = p.longitude;
        double x1 = p1.latitude;
        double y1 = p1.longitude;
        double x2 = p2.latitude;
        double y2 = p2.longitude;
        return Math.abs((y2 - y1) * x - (x2 - x1) * y + x2 * y1 - y2 * x1) / Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }

    @Override
    int findMatchIndex(List<LatLng> points) {
        if (points == null){
            return -1;
        }
        // Two or fewer points count as straight all the way to the last one.
        if (points.size() <= 2){
            return points.size() - 1;
        }
        return findFarthestIndex(points, points.size() - 1, tolerance);
    }
}
