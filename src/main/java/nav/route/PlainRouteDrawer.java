/*
 * Draws the whole route as one main polyline with no pass-point split. bindRoutePoint converts the
 * route points and traffic insert points to the map's outer LatLng type and copies the road-name
 * and fishbone sections unchanged. It then draws them with the route's own traffic triples.
 * drawTraffic refreshes traffic on that single line, and bindRoute draws nothing.
 */
package nav.route;

import com.didi.common.map.model.LatLng;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.route.RouteWithName;
import com.fenrano.navigation.jni.swig.MapRoutePoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 整条路线不分段绘制
 */
public class PlainRouteDrawer extends RouteLineBase {
    public PlainRouteDrawer(DidiMapExt map, boolean nightMode) {
        super(map, nightMode);
    }

    /**
     * Nothing is drawn here; for this class, drawing happens only in bindRoutePoint.
     */
    @Override
    public void bindRoute(IRouteEx route) {
        // 空实现
    }

    @Override
    public void bindRoutePoint(IRouteEx route, MapRoutePoint point) {
        // The point argument is ignored since no split is made, but route must be non-null. A null
        // point or traffic list yields an empty converted list.
        List<LatLng> routePts = route.getRoutePoints();
        List<com.didi.map.outer.model.LatLng> adapterRoutePoints = new ArrayList<>();
        if (routePts != null) {
            for (LatLng mPt : routePts) {
                com.didi.map.outer.model.LatLng adapterPoint = new com.didi.map.outer.model.LatLng(mPt.latitude, mPt.longitude);
                adapterRoutePoints.add(adapterPoint);
            }
        }

        ArrayList<LatLng> trafficPoint = route.getTrafficInsertPoint();
        List<com.didi.map.outer.model.LatLng> adapterTrafficPoints = new ArrayList<>();
        if (trafficPoint != null) {
            for (LatLng mPt : trafficPoint) {
                com.didi.map.outer.model.LatLng adapterPoint = new com.didi.map.outer.model.LatLng(mPt.latitude, mPt.longitude);
                adapterTrafficPoints.add(adapterPoint);
            }
        }

        List<RouteWithName> mRoutewithname = route.getRoadnames();
        List<RouteSectionWithName> changedRoutewithname = new ArrayList<>();
        if (mRoutewithname != null) {
            RouteWithName curRoutewithname;
            RouteSectionWithName curWithname;
            // Each section is copied field by field with its full start and end indexes, with no
            // clipping at a pass point.
            for (int i = 0; i < mRoutewithname.size(); i += 1) {
                curRoutewithname = mRoutewithname.get(i);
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
            // Fishbone sections are copied the same way, in the collection's iteration order.
            RouteWithName curFishboneRoutewithname;
            RouteSectionWithName curFishboneWithname;

            Iterator<RouteWithName> iterator = fishboneroadnames.iterator();
            while (iterator.hasNext()) {
                curFishboneRoutewithname = iterator.next();

                curFishboneWithname = new RouteSectionWithName();
                curFishboneWithname.roadName = curFishboneRoutewithname.roadName;
                curFishboneWithname.startNum = curFishboneRoutewithname.startNum;
                curFishboneWithname.endNum = curFishboneRoutewithname.endNum;
                curFishboneWithname.color = curFishboneRoutewithname.color;
                curFishboneWithname.type = curFishboneRoutewithname.type;

                changedFishboneroadnames.add(curFishboneWithname);
            }
        }

        // The traffic index list goes through exactly as the route returns it, possibly null, with
        // no fallback triple.
        drawMainLine(adapterRoutePoints, route.getRouteTrafficIndex(), adapterTrafficPoints,
                changedRoutewithname, changedFishboneroadnames, route.getRouteId().longValue());
    }

    @Override
    public void drawTraffic(IRouteEx route, List<Integer> trafficIndex, List<LatLng> trafficPoints) {
        // Skips the refresh when either list is missing, and the route argument is not read.
        if (trafficIndex == null || trafficPoints == null) {
            return;
        }

        List<com.didi.map.outer.model.LatLng> adapterTrafficPoints = new ArrayList<>();

        for (LatLng mPt : trafficPoints) {
            com.didi.map.outer.model.LatLng adapterPoint = new com.didi.map.outer.model.LatLng(mPt.latitude, mPt.longitude);
            adapterTrafficPoints.add(adapterPoint);
        }
        // Only the single line is refreshed, always with true.
        refreshTraffic(true, trafficIndex, adapterTrafficPoints);
    }
}
