/*
 * Draws a route as two polylines split at the pass point, which is the coordinate index the
 * vehicle has reached. bindRoutePoint records that index. splitPoints then cuts the point list
 * into a passed part and a remaining part. handleTrafficInfo cuts the route's flat traffic triples
 * to match and rebases the remaining part's indexes so they start at zero. The passed part is
 * drawn as the named main line by bindRoutePoint, or as an arrow line by bindRoute, and the
 * remainder as a sub line. drawTraffic reuses the split lists from the last bind, so a bind call
 * must come first.
 */
package nav.route;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.api.route.IMarkerSection;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.route.RouteWithName;
import com.fenrano.navigation.jni.swig.MapRoutePoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 主路, 整体绘制需要按经过点分割成两部分
 */
public class SplitRouteDrawer extends RouteLineBase {

    /**
     * 经过点在路线点序列中的索引
     *
     * @see MapRoutePoint#getCoorIdx()
     */
    private int passPointIndex;
    /**
     * Points of the last bound route as returned by the route. splitPoints and the fallback triple
     * in handleTrafficInfo both read it.
     */
    private List<LatLng> routePoints;
    /**
     * Points from index 0 through the pass point inclusive, or the whole route when there is no
     * split.
     */
    private List<com.didi.map.outer.model.LatLng> passedPoints;
    /**
     * Points from the pass point to the end, so index 0 here is route index passPointIndex. Empty
     * when there is no split.
     */
    private List<com.didi.map.outer.model.LatLng> remainPoints;

    public SplitRouteDrawer(DidiMapExt map, boolean nightMode) {
        super(map, nightMode);
        // -1 means no split. Any value at or below zero makes splitPoints put the whole route in
        // passedPoints.
        passPointIndex = -1;
    }

    /**
     * Rebuilds both lists from routePoints on every call and converts each point to the map's
     * outer LatLng type. The pass point goes into both lists so the two lines meet without a gap.
     * For example, five points with passPointIndex 2 give passed [0,1,2] and remain [2,3,4].
     * routePoints must be non-null.
     */
    private void splitPoints() {
        passedPoints = new ArrayList<>();
        remainPoints = new ArrayList<>();
        for (int i = 0, size = routePoints.size(); i < size; i++) {
            LatLng srcPoint = routePoints.get(i);
            com.didi.map.outer.model.LatLng dstPoint = new com.didi.map.outer.model.LatLng(srcPoint.latitude, srcPoint.longitude);
            // Zero also counts as no split, so a pass point on the first coordinate still yields
            // one whole line.
            if (passPointIndex <= 0) {
                passedPoints.add(dstPoint);
            } else if (i < passPointIndex) {
                passedPoints.add(dstPoint);
            } else if (i > passPointIndex) {
                remainPoints.add(dstPoint);
            } else {
                passedPoints.add(dstPoint);
                remainPoints.add(dstPoint);
            }
        }
    }

    /**
     * Splits flat traffic triples (status, start index, end index) into a passed side and a
     * remaining side, appending to the lists the caller supplies. Each emitted triple gets one
     * traffic point: the point at its start index in the matching split list. Relies on
     * passedPoints and remainPoints from the latest splitPoints call.
     */
    private void handleTrafficInfo(final List<Integer> trafficIndex,
                                   final List<LatLng> trafficInsertPoint,
                                   List<Integer> curTrafficIndex,
                                   List<com.didi.map.outer.model.LatLng> curTrafficPoints,
                                   List<Integer> remainTrafficIndex,
                                   List<com.didi.map.outer.model.LatLng> remainTrafficPoints) {

        DLog.d("MainRoute", "handleTrafficInfo  mPassPointIndex = " + passPointIndex + " , trafficIndex = " + trafficIndex);

        // A null index list becomes a fresh list. A non-null empty list is filled in place, so the
        // caller's own list gains the fallback triple.
        List<Integer> srcIndex = trafficIndex == null ? new ArrayList<Integer>() : trafficIndex;
        if (srcIndex.isEmpty()) {
            if (routePoints != null && (!routePoints.isEmpty())) {
                // Fallback triple: status 0 covering the whole route from index 0 to the last
                // point, e.g. 50 points give [0, 0, 49]. With no route points the list stays
                // empty.
                srcIndex.add(0);
                srcIndex.add(0);
                srcIndex.add(routePoints.size() - 1);
                DLog.d("MainRoute", "handleTrafficInfo  trafficIndex is empty , 兜底 " + srcIndex);
            }
        }

        try {
            // Only a real split rebuilds the triples. Otherwise the else branch passes the source
            // triples and insert points through unchanged.
            if (passPointIndex > 0) {
                int trafficSize = srcIndex.size();
                if (remainTrafficIndex == null) {
                    remainTrafficIndex = new ArrayList<>();
                }
                if (remainTrafficPoints == null) {
                    remainTrafficPoints = new ArrayList<>();
                }
                // 路况索引按 (状态, 起点, 终点) 三个一组
                for (int i = 0; i < trafficSize; i += 3) {

                    Integer status = srcIndex.get(i);
                    int curStatus = status;
                    Integer start = srcIndex.get(i + 1);
                    int startIndex = start;
                    Integer end = srcIndex.get(i + 2);
                    int endIndex = end;

                    // The segment reaches or crosses the pass point. With passPointIndex 10, (2,
                    // 5, 20) yields (2, 5, 10) on the passed side and (2, 0, 10) on the remainder,
                    // while (1, 20, 30) yields only (1, 10, 20).
                    if (passPointIndex <= endIndex) {
                        // Only the part before the pass point goes to the passed side, clipped to
                        // end there. A segment starting at or after the pass point adds nothing
                        // here.
                        if (passPointIndex > startIndex) {
                            curTrafficIndex.add(status);
                            curTrafficIndex.add(start);
                            curTrafficIndex.add(passPointIndex);

                            // The bounds check skips the traffic point instead of throwing when
                            // the start index lies past the passed list.
                            if (startIndex < passedPoints.size()) {
                                curTrafficPoints.add(passedPoints.get(startIndex));
                            }
                        }

                        // Converts to remainder-relative indexes, where 0 is the pass point. A
                        // start before the pass point is clamped to 0.
                        int posRemain = startIndex > passPointIndex ? startIndex - passPointIndex : 0;
                        // Skips an empty remainder piece. For (s, 5, 10) with pass point 10, 0 > 0
                        // is false, so the segment lands only on the passed side.
                        if (endIndex - passPointIndex > posRemain) {

                            remainTrafficIndex.add(curStatus);
                            remainTrafficIndex.add(posRemain);
                            remainTrafficIndex.add(endIndex - passPointIndex);

                            if (posRemain < remainPoints.size()) {
                                remainTrafficPoints.add(remainPoints.get(posRemain));
                            }
                        }
                    } else {
                        // The segment ends before the pass point, so it is copied whole to the
                        // passed side with its original indexes.
                        curTrafficIndex.add(status);
                        curTrafficIndex.add(start);
                        curTrafficIndex.add(end);

                        if (startIndex < passedPoints.size()) {
                            curTrafficPoints.add(passedPoints.get(startIndex));
                        }
                    }
                }
            } else {
                // No split: the passed side receives every triple and every converted insert
                // point, and the remaining lists stay empty.
                curTrafficIndex.addAll(srcIndex);
                if (trafficInsertPoint != null) {
                    for (LatLng p : trafficInsertPoint) {
                        curTrafficPoints.add(new com.didi.map.outer.model.LatLng(p.latitude, p.longitude));
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, such as an index list whose length is not a multiple of three, falls
            // back to the unsplit layout. It also sets passPointIndex to -1, rebuilds the split
            // lists as one whole line and drops any partly emitted triples.
            DLog.d("MainRoute", "handleTrafficInfo  exp , 不分段按线上逻辑走" + e);
            passPointIndex = -1;
            if (routePoints != null) {
                splitPoints();
            }
            curTrafficIndex.clear();
            curTrafficPoints.clear();
            if (remainTrafficIndex != null) {
                remainTrafficIndex.clear();
            }
            if (remainTrafficPoints != null) {
                remainTrafficPoints.clear();
            }
            curTrafficIndex.addAll(srcIndex);
            if (trafficInsertPoint != null) {
                for (LatLng p : trafficInsertPoint) {
                    curTrafficPoints.add(new com.didi.map.outer.model.LatLng(p.latitude, p.longitude));
                }
            }
        }
    }


    @Override
    public void bindRoute(IRouteEx route) {
        // Draws with the pass point left by the last bindRoutePoint call, or -1 if there was none.
        // The passed part is drawn as an arrow line without road names. routePoints is replaced
        // even when the route's points are missing and nothing is drawn.
        if (route == null) {
            return;
        }
        routePoints = route.getRoutePoints();
        if (routePoints == null || routePoints.isEmpty()) {
            return;
        }
        List<IMarkerSection> markerSecs = route.getMarkerSections();

        // 分叉点索引
        if (markerSecs != null && !markerSecs.isEmpty()) {
            // Stores the first marker section's start index in the inherited startIndex field. It
            // is left unchanged when the route has no marker sections.
            startIndex = markerSecs.get(0).getStartIndex();
            DLog.d("MainRoute", "mFirstForkPointIndex = " + startIndex);
        }
        DLog.d("MainRoute", "addOptionalPolyLine passPointIndex  = " + passPointIndex + "  routePoints = " + routePoints.size());
        splitPoints();
        ArrayList<Integer> trafficIndex = route.getRouteTrafficIndex();
        ArrayList<LatLng> trafficPoint = route.getTrafficInsertPoint();
        ArrayList<Integer> curTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> curTrafficPoints = new ArrayList<>();
        ArrayList<Integer> remainTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> remainTrafficPoints = new ArrayList<>();

        handleTrafficInfo(trafficIndex, trafficPoint, curTrafficIndex, curTrafficPoints, remainTrafficIndex, remainTrafficPoints);
        DLog.d("MainRoute", "addOptionalPolyLine curTrafficIndex  = " + curTrafficIndex + "  remainTrafficIndex = " + remainTrafficIndex);
        // The remainder is drawn only when a split exists. The passed part is always drawn and
        // covers the whole route when there is no split.
        if (!remainPoints.isEmpty()) {
            drawSubLine(remainPoints, remainTrafficIndex, remainTrafficPoints);
        }
        drawSubArrowLine(passedPoints, curTrafficIndex, curTrafficPoints, route.getRouteId().longValue());
    }

    @Override
    public void bindRoutePoint(IRouteEx route, MapRoutePoint point) {
        // Updates the pass point, re-splits points and traffic, trims the road-name sections at
        // the pass point, then draws both parts. A null point keeps the previous pass index, so
        // the last known split is redrawn.
        if (route == null) {
            return;
        }

        routePoints = route.getRoutePoints();

        if (routePoints == null || routePoints.isEmpty()) {
            return;
        }

        if (point != null) {
            passPointIndex = point.getCoorIdx();
        }

        // A pass point on the last coordinate or beyond would leave no remainder, so it becomes no
        // split. For example, 100 points and index 99 give -1.
        if (passPointIndex >= routePoints.size() - 1) {
            passPointIndex = -1;
        }

        DLog.d("MainRoute", "passPointIndex  = " + passPointIndex + "  routePoints = " + routePoints.size());

        splitPoints();

        ArrayList<Integer> trafficIndex = route.getRouteTrafficIndex();
        ArrayList<LatLng> trafficPoint = route.getTrafficInsertPoint();
        ArrayList<Integer> curTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> curTrafficPoints = new ArrayList<>();
        ArrayList<Integer> remainTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> remainTrafficPoints = new ArrayList<>();

        handleTrafficInfo(trafficIndex, trafficPoint, curTrafficIndex, curTrafficPoints, remainTrafficIndex, remainTrafficPoints);
        DLog.d("MainRoute", "addPolyLine curTrafficIndex  = " + curTrafficIndex + "  remainTrafficIndex = " + remainTrafficIndex);

        List<RouteWithName> mRoutewithname = route.getRoadnames();
        List<RouteSectionWithName> changedRoutewithname = new ArrayList<>();
        if (mRoutewithname != null) {
            RouteWithName curRoutewithname;
            RouteSectionWithName curWithname;
            // Copies sections in order until the one containing the pass point (start < pass <=
            // end). That section is clipped to end at the pass point and the loop stops, so later
            // sections are left out. Sections 0-8 and 8-20 with pass 12 give 0-8 and 8-12. With
            // pass -1, sections with non-negative starts never match and all are copied.
            for (int i = 0; i < mRoutewithname.size(); i += 1) {
                curRoutewithname = mRoutewithname.get(i);
                if (passPointIndex > curRoutewithname.startNum && passPointIndex <= curRoutewithname.endNum) {
                    curWithname = new RouteSectionWithName();

                    curWithname.roadName = curRoutewithname.roadName;

                    curWithname.startNum = curRoutewithname.startNum;
                    curWithname.endNum = passPointIndex;
                    curWithname.color = curRoutewithname.color;
                    curWithname.type = curRoutewithname.type;

                    changedRoutewithname.add(curWithname);
                    break;
                }
                curWithname = new RouteSectionWithName();
                curWithname.roadName = curRoutewithname.roadName;
                curWithname.startNum = curRoutewithname.startNum;
                curWithname.endNum = curRoutewithname.endNum;
                curWithname.color = curRoutewithname.color;
                curWithname.type = curRoutewithname.type;

                changedRoutewithname.add(curWithname);
            }
        }

        List<RouteSectionWithName> changedFishboneroadnames = new ArrayList<>();
        Collection<RouteWithName> fishboneroadnames = route.getFishboneRoadnames();
        if (fishboneroadnames != null) {
            RouteSectionWithName curFishboneWithname;
            for (RouteWithName curFishboneRoutewithname : fishboneroadnames) {
                // Uses the same containment test, but after clipping the matching section
                // iteration continues. Fishbone sections past the pass point are therefore still
                // copied whole.
                if (passPointIndex > curFishboneRoutewithname.startNum && passPointIndex <= curFishboneRoutewithname.endNum) {
                    curFishboneWithname = new RouteSectionWithName();

                    curFishboneWithname.roadName = curFishboneRoutewithname.roadName;
                    curFishboneWithname.startNum = curFishboneRoutewithname.startNum;
                    curFishboneWithname.endNum = passPointIndex;
                    curFishboneWithname.color = curFishboneRoutewithname.color;
                    curFishboneWithname.type = curFishboneRoutewithname.type;

                    changedFishboneroadnames.add(curFishboneWithname);

                    continue;
                }
                curFishboneWithname = new RouteSectionWithName();
                curFishboneWithname.roadName = curFishboneRoutewithname.roadName;
                curFishboneWithname.startNum = curFishboneRoutewithname.startNum;
                curFishboneWithname.endNum = curFishboneRoutewithname.endNum;
                curFishboneWithname.color = curFishboneRoutewithname.color;
                curFishboneWithname.type = curFishboneRoutewithname.type;

                changedFishboneroadnames.add(curFishboneWithname);
            }
        }

        // The remainder is drawn first, then the passed part with its road names and the route id
        // as a long.
        if (!remainPoints.isEmpty()) {
            drawSubLine(remainPoints, remainTrafficIndex, remainTrafficPoints);
        }

        drawMainLine(passedPoints, curTrafficIndex, curTrafficPoints, changedRoutewithname, changedFishboneroadnames, route.getRouteId().longValue());

    }

    /**
     * 更新路况,已走部分与剩余部分分别刷新
     */
    @Override
    public void drawTraffic(IRouteEx route, List<Integer> trafficIndex, List<LatLng> trafficPoints) {
        // Uses the split lists from the latest bind call, and the route argument is not read. A
        // null index list gets the full-route fallback triple from handleTrafficInfo.
        ArrayList<Integer> curTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> curTrafficPoints = new ArrayList<>();
        ArrayList<Integer> remainTrafficIndex = new ArrayList<>();
        ArrayList<com.didi.map.outer.model.LatLng> remainTrafficPoints = new ArrayList<>();

        handleTrafficInfo(trafficIndex, trafficPoints, curTrafficIndex, curTrafficPoints, remainTrafficIndex, remainTrafficPoints);
        // The passed side is refreshed with true and the remainder with false. Without a split,
        // the remainder lists are empty.
        refreshTraffic(true, curTrafficIndex, curTrafficPoints);
        refreshTraffic(false, remainTrafficIndex, remainTrafficPoints);
    }
}
