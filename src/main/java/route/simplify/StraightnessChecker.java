/*
 * Measures how far ahead along a polyline the route stays nearly straight from a given point.
 * getStraightness copies the points from the current index onward. A Douglas-Peucker style search
 * then finds the farthest point whose in-between points all lie within TOLERANCE of the chord. The
 * straight-line distance to that point is returned and cached until the index reaches it, and a
 * backwards index resets the cache.
 */
package route.simplify;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.List;

import app.fenmeza.GeoDistanceUtils;

public class StraightnessChecker {

    /**
     * Absolute index into points where the current straight run ends; 0 after a reset.
     */
    private int targetIndex;
    private List<LatLng> points;
    private float straightness = -1;
    private int lastIndex;
    /**
     * Compared against the results of GeoDistanceUtils.pointToLineDistance.
     */
    private static double TOLERANCE = 4.49e-05; // 公差

    /**
     * 用 DouglasPeuker 公式计算当前点与线段首尾的偏离程度，找到偏离程度不超过阈值的末尾索引
     */
    private int douglasPeucker(List<LatLng> points, int endIndex, double minDis) {
        // If the farthest middle point lies beyond minDis, the search retries with that point as
        // the end, so the range only shrinks. Example with five points: if point 2 is farthest
        // from chord 0-4 and too far, chord 0-2 is tried next, and 2 is returned if point 1 lies
        // within it. With endIndex 1 the loop is empty and 1 comes back.
        int lastIndex = points.size() - 1;
        if (endIndex > lastIndex) {
            return -1;
        }

        int index = 0;
        double max = 0;
        try {
            LatLng start = points.get(0);
            LatLng end = points.get(endIndex);

            for (int i = 1; i < endIndex; i++) {
                LatLng mid = points.get(i);
                double dis = GeoDistanceUtils.pointToLineDistance(mid, start, end);

                if (dis > max) {
                    max = dis;
                    index = i;
                }
            }

            if (max > minDis) {
                return douglasPeucker(points, index, minDis);
            } else {
                return endIndex;
            }
        } catch (Throwable exp) {
            // 出错时按未找到处理
        }
        return -1;
    }

    /**
     * 找到可以取直的末尾索引，找不到时返回 -1
     */
    private int findEndIndex(List<LatLng> points) {
        int endIndex;

        if (points == null) {
            return -1;
        } else if (points.size() <= 2) {
            // With two points or fewer there is nothing to test, so the last index is taken
            // directly: 1, 0, or -1 for an empty list.
            endIndex = points.size() - 1;
        } else {
            endIndex = douglasPeucker(points, points.size() - 1, TOLERANCE);
        }
        return endIndex;
    }

    public float getStraightness(int index) {
        if (index < 0) {
            return -1;
        }

        if (points == null) {
            return -1;
        }

        try {
            int delta = index - lastIndex;

            // Updated before the backwards check, so after a reset the next call is compared with
            // the index that caused it.
            lastIndex = index;
            if (delta < 0) {
                DLog.d("StraightnessChecker", "");
                targetIndex = 0;
                straightness = -1;
                return -1;
            }

            //规划出当前位置可以取直的点的索引值
            if (targetIndex > index) {
                // The index hasn't reached the cached target yet, so the previous distance is
                // reused.
                return straightness;
            }

            int lastIdx = points.size() - 1;
            // Needs at least three remaining points; otherwise -1 is returned and the cached
            // values stay as they were. Example: with 10 points and index 3, points 3 to 9 are
            // copied, a relative end of 4 gives targetIndex 7, and calls with index 4 to 6 reuse
            // that distance.
            if (lastIdx - index >= 2) {
                List<LatLng> subPoints = new ArrayList<>();
                for (int i = index; i <= lastIdx; i++) {
                    subPoints.add(points.get(i));
                }
                int endIndex = findEndIndex(subPoints);
                if (endIndex > -1) {
                    targetIndex = endIndex + index;
                    DLog.d("StraightnessChecker", "findTargetIndex = " + targetIndex);
                    //找到取直点后，计算两点间的距离（预计距离）
                    straightness = GeoDistanceUtils.distance(points.get(index), points.get(targetIndex));
                    return straightness;
                }
            }
        } catch (Throwable exp) {
            DLog.d("StraightnessChecker", "findTargetIndex exp =  " + exp);
        }

        return -1;
    }
}
