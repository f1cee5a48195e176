/*
 * Finds, on a route polyline, the first point after a start index where the route bends enough to
 * count as a missing event point, using a Douglas–Peucker style search. setPoint installs the
 * route and clears every cached result. tryFindLackEventIndex copies the points between a start
 * and an end index, runs findSimplifyIndex on that slice, and checks the turn angle at the chosen
 * point against limitAngle. The found index, the found point and the last end index are kept
 * between calls, so a repeated end index can reuse the result that getLackEventPoint and
 * isFindLackEvent read.
 */
package navigation.lackevent;

import com.didi.common.map.util.DLog;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.core.overlay.vision.lackevent.ILackEventFind;
import com.fenrano.navigation.utils.HawaiiFovOptApollo;

import map.bearing.GeoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于道格拉斯算法查找路线上的缺失事件点
 */
public class LackEventFinder implements ILackEventFind {
    private List<LatLng> points;
    /**
     * Last accepted start index. A later call with a smaller start is rejected, so starts must not
     * move backward until setPoint resets this to -1.
     */
    private int startIndex = -1;
    /**
     * End index of the cached search; a different end index discards the cached result.
     */
    private int endIndex = -1;
    /**
     * -1 means no result. foundIndex can stay set while lackPoint is null when the turn is too
     * shallow, so isFindLackEvent checks both.
     */
    private int foundIndex = -1;
    private LatLng lackPoint = null;
    private double tolerance = 0.000449;
    private DidiMapExt map;
    private int limitAngle = 40;

    public LackEventFinder(DidiMapExt map, int meterTolerance) {
        // Example: meterTolerance 50 gives 50 × 0.00000898 = 0.000449, the same as the field
        // default; the distance is compared in raw degrees.
        tolerance = meterTolerance * 0.00000898;
        this.map = map;
        // The angle threshold is read once here, so later configuration changes do not reach this
        // instance.
        limitAngle = HawaiiFovOptApollo.getInstance().getLackEventAngleLimit();
    }

    //****************************   道格拉斯算法相关  ****************************************
    private int findDouglasIndex(List<LatLng> points, int endIndex, double tolerance) {
        // Returns the first point after index 0 that the simplification keeps. It finds the point
        // farthest from the chord 0..endIndex and, if that distance exceeds tolerance, recurses
        // with that point as the new end, so the search narrows toward the start until a chord
        // fits. Example: if point 3 is farthest from chord 0..5 and outside tolerance, the search
        // repeats on 0..3; if every point lies within tolerance, 5 is returned.
        int pointsNum = points.size();
        if (endIndex > pointsNum - 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("douglas findIndex endIndex = ").append(endIndex);
            return -1;
        }
        int index = 0;
        double maxDistance = 0;
        double distance;
        try {
            // With endIndex 1 the loop is empty, maxDistance stays 0 and endIndex is returned.
            for (int i = 1; i < endIndex; i++) {
                distance = pointToLineDistance(points.get(i), points.get(0), points.get(endIndex));
                // NaN appears when both chord ends coincide, because the distance becomes 0
                // divided by 0; the search then gives -1.
                if (Double.isNaN(distance)) {
                    return -1;
                }
                if (distance > maxDistance) {
                    index = i;
                    maxDistance = distance;
                }
            }
            if (maxDistance > tolerance) {
                return findDouglasIndex(points, index, tolerance);
            } else {
                //直接连个点的情况也要检测
                return endIndex;
            }
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append("findIndex exp = ").append(e);
            // Any Throwable, including one from deep recursion, yields -1.
            return -1;
        }
    }

    /**
     * A slice of one or two points returns its last index (0 or 1) without searching; an empty
     * list gives -1.
     */
    private int findSimplifyIndex(List<LatLng> points) {
        if (points == null) {
            return -1;
        }
        if (points.size() <= 2) {
            return points.size() - 1;
        }
        return findDouglasIndex(points, points.size() - 1, tolerance);
    }

    /**
     * Perpendicular distance from tempPoint to the infinite line through lineStart and lineEnd,
     * treating latitude as x and longitude as y on a flat plane, so the result is in degrees.
     * Example: start (0,0), end (0,2), point (1,1) gives C = 2, D = 0, |1·2 − 0 + 0 − 0| / 2 = 1.
     */
    private double pointToLineDistance(LatLng tempPoint, LatLng lineStart, LatLng lineEnd) {
        double px = tempPoint.latitude;
        double py = tempPoint.longitude;
        double x0 = lineStart.latitude;
        double y0 = lineStart.longitude;
        double x1 = lineEnd.latitude;
        double y1 = lineEnd.longitude;
        double C = y1 - y0;
        double D = x1 - x0;

        return Math.abs(px * C - py * D + x1 * y0 - y1 * x0) / Math.sqrt(Math.pow(C, 2) + Math.pow(D, 2));
    }

    /**
     * 该 sdi 类型是否不参与缺失点查找
     */
    public boolean isExcludedType(int sdiType) {
        // Types 0 and below, 51 through 59, and 71 through 74 are excluded; every other type takes
        // part.
        if (sdiType <= 0) {
            return true;
        }
        if (sdiType >= 51 && sdiType <= 59) {
            return true;
        }
        if (sdiType >= 71 && sdiType <= 74) {
            return true;
        }
        return false;
    }


    @Override
    public LatLng getLackEventPoint() {
        return lackPoint;
    }

    @Override
    public boolean isFindLackEvent() {
        return foundIndex != -1 && lackPoint != null;
    }

    @Override
    public void setPoint(List<LatLng> points) {
        // Replacing the route resets every cached index, so the next search starts fresh.
        this.points = points;
        foundIndex = endIndex = startIndex = -1;
        lackPoint = null;
    }

    @Override
    public int tryFindLackEventIndex(int startIndex, int endIndex, int sdiType) {
        // A missing route, a start of -1, an end of 0 or less, or a start earlier than the
        // previous accepted start each clear the result.
        if (points == null || startIndex == -1 || endIndex <= 0 || startIndex < this.startIndex) {
            foundIndex = -1;
            lackPoint = null;
            return -1;
        }
        // Excluded types clear the result but leave the cached end index, so a following call with
        // the same end returns -1 from the cache.
        if (isExcludedType(sdiType)) {
            foundIndex = -1;
            lackPoint = null;
            return -1;
        }
        // Stored before the cache check, so even a cached return advances the start used by the
        // backward check.
        this.startIndex = startIndex;
        try {
            //缓存机制，结束点没有变化时沿用已有结果
            if (endIndex != this.endIndex) {
                this.endIndex = endIndex;
                //清空缓存结果
                foundIndex = -1;
                lackPoint = null;
            } else if (foundIndex == -1) {
                return foundIndex;
            } else if (startIndex >= foundIndex) {
                //已经越过缓存的结果点，清空后重新计算
                foundIndex = -1;
                lackPoint = null;
            } else {
                //直接返回缓存结果
                return foundIndex;
            }
            // The slice must span at least three points (end − start ≥ 2) and end inside the
            // route; otherwise the cleared result, -1, is returned.
            if (!((endIndex - startIndex) < 2 || endIndex >= (points.size()))) {
                List<LatLng> cutPoints = new ArrayList<>();
                for (int i = startIndex; i <= this.endIndex; i++) {
                    cutPoints.add(points.get(i));
                }
                int tempFoundIndex = findSimplifyIndex(cutPoints);
                if (tempFoundIndex > -1) {
                    // Maps the slice index back to route indices: a slice result of 4 with start
                    // 10 gives 14.
                    this.foundIndex = tempFoundIndex + startIndex;
                    DLog.d("LackEventFinder", "findIndex = " + foundIndex);
                    // A result equal to endIndex means the whole slice fits one chord within
                    // tolerance, so no point lies between the ends.
                    if (foundIndex < endIndex) {
                        LatLng thisPoint = points.get(startIndex);
                        lackPoint = points.get(foundIndex);
                        LatLng nextPoint = points.get(endIndex);
                        if (thisPoint == null || lackPoint == null || nextPoint == null || thisPoint.equals(lackPoint)) {
                            this.foundIndex = -1;
                            lackPoint = null;
                        } else {
                            float firstSegmentBearing = GeoUtils.calculateBearing(thisPoint.latitude, thisPoint.longitude, lackPoint.latitude, lackPoint.longitude);
                            float secondSegmentBearing = GeoUtils.calculateBearing(lackPoint.latitude, lackPoint.longitude, nextPoint.latitude, nextPoint.longitude);
                            // Folds the bearing difference into 0–90 degrees, so left turns, right
                            // turns and near reversals are treated alike. Example: bearings 350
                            // and 20 give |20 − 350| = 330, then 360 − 330 = 30. Bearings 10 and
                            // 170 give 160, then 180 − 160 = 20.
                            float curBetaAngle = Math.abs(secondSegmentBearing - firstSegmentBearing) % 360;
                            if (curBetaAngle > 180) {
                                curBetaAngle = 360 - curBetaAngle;
                            }
                            if (curBetaAngle > 90) {
                                curBetaAngle = 180 - curBetaAngle;
                            }
                            DLog.d("LackEventFinder", "firstSegmentBearing = " + firstSegmentBearing + "  secondSegmentBearing = " + secondSegmentBearing + "  curBetaAngle = " + curBetaAngle + " LimitAngle = " + limitAngle);
                            // Only lackPoint is dropped; foundIndex stays cached, so the index is
                            // still returned while isFindLackEvent reports false.
                            if (curBetaAngle < limitAngle) {  //夹角小于限制角度时不作为缺失点
                                lackPoint = null;
                            }
                        }
                    } else {
                        this.foundIndex = -1;
                        lackPoint = null;
                    }
                    DLog.d("LackEventFinder", "final findTargetIndex = " + foundIndex);
                }
            }
        } catch (Throwable e) {
            // After an exception, the method returns whatever foundIndex held at that moment.
            DLog.d("LackEventFinder", "findTargetIndex exp =  " + e);
        }
        return foundIndex;
    }
}
