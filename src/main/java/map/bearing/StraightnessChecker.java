/*
 * Tracks the bearing of the straight stretch of route ahead of the car's matched point. setPoint
 * installs the route points and clears all state. isCheck stores routeId in lastRouteId, which
 * getStraightnessBearing uses as the inclusive last index of the slice it scans. Subclasses choose
 * the end of the straight segment through findMatchIndex. A found bearing is cached in lastBearing
 * and reused until the match index passes targetIndex.
 */
package map.bearing;

import com.didi.common.map.util.DLog;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.core.overlay.vision.straightness.ICheckStraightness;

import java.util.ArrayList;
import java.util.List;

public abstract class StraightnessChecker implements ICheckStraightness {

    private int lastRouteId = -1;
    private int targetIndex;
    private float lastBearing = -1;
    private int lastMatchIndex;
    private List<LatLng> points;

    private DidiMapExt map;

    // 返回直线段终点在points中的下标，找不到时返回-1
    abstract int findMatchIndex(List<LatLng> points);
    public StraightnessChecker(DidiMapExt map){
        this.map = map;
    }
    @Override
    public float getStraightnessBearing(int matchIndex) {
        if (points == null) {
            return -1;
        }
        try {
            // A match index that moves backward, or equals -1, clears the cached target and
            // bearing and yields -1.
            int change = matchIndex - lastMatchIndex;
            lastMatchIndex = matchIndex;
            if (change < 0 || matchIndex == -1){
                DLog.d("StraightnessChecker", "绑路回退,重置角度" + ", matchIndex = " + matchIndex);
                targetIndex = 0;
                lastBearing = -1;
                return -1;
            }
            // While the car has not passed the previous segment end, the cached bearing is reused
            // without rescanning.
            if (targetIndex > matchIndex) {
                return lastBearing;
            }
            // The slice from matchIndex to lastRouteId needs at least three points and must lie
            // within points; e.g. matchIndex 10 needs lastRouteId of at least 12.
            if (lastRouteId - matchIndex < 2 || lastRouteId >= points.size()) {
                return -1;
            }

            List<LatLng> tempPoint = new ArrayList<>();
            for (int j = matchIndex; j <= lastRouteId; j++) {
                tempPoint.add(points.get(j));
            }
            // The returned index is relative to the slice, so matchIndex is added to turn it back
            // into a position in points.
            int index = findMatchIndex(tempPoint);
            if (index > -1) {
                targetIndex = matchIndex + index;
                LatLng start = points.get(matchIndex);
                LatLng end = points.get(targetIndex);
                if (start == null || end == null || start.equals(end)){
                    DLog.d("StraightnessChecker", "首尾重合了， startPoint = " + start + ", targetPoint = " + end);
                    targetIndex = 0;
                    lastBearing = -1;
                    return -1;
                }
                lastBearing = GeoUtils.calculateBearing(start.latitude, start.longitude, end.latitude, end.longitude);
                DLog.d("StraightnessChecker", "findTargetIndex = "  + targetIndex + ",  routeBearing = " + lastBearing);
                return lastBearing;
            }
        } catch (Throwable exp) {
            DLog.d("StraightnessChecker", "findTargetIndex exp =  " + exp);
        }
        return -1;
    }

    @Override
    public boolean isCheck(int routeId, int routeIdPointIndex) {
        if (lastRouteId != routeId) {
            lastRouteId = routeId;
            targetIndex = 0;
        }
        return true;
    }

    @Override
    public void setPoint(List<LatLng> list) {
        points = list;
        lastRouteId = -1;
        targetIndex = 0;
        lastBearing = -1;
        lastMatchIndex = 0;
    }

}
