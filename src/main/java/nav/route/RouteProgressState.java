/*
 * Holds navigation progress: the candidate routes, the current route, the latest matched point
 * with its coordinate index and shape offset, the raw location, and the last bound location.
 * bindLocation adds the distance between consecutive bound locations to a running total. Switching
 * to a route with a different id through setCurrentRoute clears that total and the bind and match
 * data. bindLocation takes its snapshot from whichever origin location is set at that moment, so
 * setOriginLocation should come first for the snapshot to belong to the same fix.
 */
package nav.route;

import com.didi.common.map.util.DistanceUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.event.MissionEvent;
import com.fenrano.navigation.jni.swig.RGGeoPoint_t;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.location.diloc.DMapDiDiLocation;
import com.fenrano.navigation.route.IRouteProgress;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

/**
 * 路线状态详解
 */
public final class RouteProgressState implements IRouteProgress {
    /**
     * Location snapped to the route. setMatchedLocation sets it together with matchedIndex and
     * shapeOffset.
     */
    private INaviLocation matchedLocation;
    /**
     * Running total of the distances between consecutive bound locations. reset sets it back to
     * zero.
     */
    private float drivedDistance = 0;
    private int remainIndex;
    private int routeIndex = -1;
    private boolean offRoute;
    private HashMap<Long, MissionEvent> missionEvents;
    /**
     * Clears the driven distance, the bind history and the matched point, so the next bindLocation
     * starts a new total. The current route, route list, origin location, off-route flag and
     * optimal id are kept.
     */
    private void reset() {
        drivedDistance = 0;
        missionEvents.clear();
        routeIndex = -1;
        lastBindLocation = null;
        lastBindDidiLocation = null;
        lastBindIndex = 0;
        matchedLocation = null;
        matchedIndex = 0;
    }

    /**
     * 导航状态:所有规划路线
     */
    public List<IRouteEx> getRoutes() {
        return routes;
    }
    /**
     * 当前行驶点的索引
     */
    public int getMatchedIndex() {
        return matchedIndex;
    }
    /**
     * 绑定的匹配点对象
     */
    public INaviLocation getMatchedLocation() {
        return matchedLocation;
    }
    public int getRemainIndex() {
        return remainIndex;
    }
    /**
     * 绑定上的LBS点转换为mapEngine中的点对象
     *
     * @return 匹配的位置
     */
    public RGMapRoutePoint_t toMapRoutePoint() {
        // Returns null until a matched location with coordinates is set. Otherwise it builds an
        // engine point from the matched coordinates, index and shape offset.
        if (matchedLocation != null && matchedLocation.getLatLng() != null) {
            RGMapRoutePoint_t pt = new RGMapRoutePoint_t();
            RGGeoPoint_t p = new RGGeoPoint_t();
            p.setLat(matchedLocation.getLatLng().getLat());
            p.setLng(matchedLocation.getLatLng().getLng());
            pt.setGeoPoint(p);
            pt.setCoorIdx(matchedIndex);
            pt.setShapeOffset(shapeOffset);
            return pt;
        }
        return null;
    }
    @Override
    public IRouteEx getCurrentRoute() {
        return currentRoute;
    }
    /**
     * 原始的LBS坐标点对象
     */
    public INaviLocation getOriginLocation() {
        return originLocation;
    }
    @Override
    public float getDrivedDistance() {
        return drivedDistance;
    }
    /**
     * 上次执行bind的位置索引
     */
    @Override
    public int getLastBindIndex() {
        return lastBindIndex;
    }
    @Override
    public INaviLocation getLastBindLocation() {
        return lastBindLocation;
    }
    @Override
    public DIDILocation getLastBindOriginDIDILocation() {
        return lastBindDidiLocation;
    }
    public void setRoutes(List<IRouteEx> lsRoutes) {
        this.routes = lsRoutes;
    }
    @Override
    public DIDILocation getLastOriginDIDILocation() {

        // Only an origin location of the wrapper type carries a DIDILocation. Any other type, or
        // null, yields null.
        if (originLocation instanceof DMapDiDiLocation) {
            return ((DMapDiDiLocation) originLocation).getDIDILocation();
        }

        return null;
    }

    @Override
    public BigInteger getOptimalRouteId() {
        // Returns the stored id only while some route in the list has the same id, compared
        // through longValue. An id whose route has left the list yields null.
        if (optimalRouteId == null) {
            return null;
        }

        if (routes == null) {
            return null;
        }

        for (IRouteEx route : routes) {
            BigInteger routeId = route.getRouteId();
            if (routeId != null && routeId.longValue() == this.optimalRouteId.longValue()) {
                return optimalRouteId;
            }
        }

        return null;
    }

    @Override
    public int getRemainingDistance(int startIndex) {
        // Delegates to the current route, so setCurrentRoute must already have been given a route.
        return getCurrentRoute().getRemainDistance(startIndex);
    }
    @Override
    public int getRemainingTime(int startIndex) {
        return getCurrentRoute().getRemainTime(startIndex);
    }


    public IRouteEx findRouteById(BigInteger id) {
        if (id == null) {
            return null;
        }
        // Matches with equals on the BigInteger id and skips null entries. A null id or an empty
        // list returns null.
        if (routes != null && routes.size() > 0) {
            for (IRouteEx route : routes) {
                if (route != null) {
                    if (id.equals(route.getRouteId())) {
                        return route;
                    }
                }
            }
        }
        return null;
    }
    public int getRouteCount() {
        if (routes != null)
            return routes.size();
        else
            return 0;
    }
    public INaviLocation getCurrentLocation() {
        // Prefers the raw location and falls back to the matched one.
        return originLocation != null ? originLocation : matchedLocation;
    }
    public boolean isOffRoute() {
        return offRoute;
    }

    public void setOffRoute(boolean offRoute) {
        this.offRoute = offRoute;
    }
    private IRouteEx currentRoute;
    private List<IRouteEx> routes;
    private int matchedIndex;
    /**
     * Offset of the matched point along the route shape, passed unchanged into the engine point.
     */
    private double shapeOffset;
    private INaviLocation originLocation;
    private DIDILocation lastBindDidiLocation;
    /**
     * Coordinate index and location from the latest bindLocation call. reset sets them back to 0
     * and null.
     */
    private  int lastBindIndex;
    private  INaviLocation lastBindLocation;
    /**
     * Id of the route marked optimal. getOptimalRouteId reports it only while that route is in the
     * list.
     */
    private BigInteger optimalRouteId;

    public RouteProgressState() {
        missionEvents = new HashMap<>();
        routeIndex = -1;
        optimalRouteId = null;
    }

    public void setMatchedLocation(INaviLocation lbs, int matchedIndex, double shapeOffsize) {
        this.matchedLocation = lbs;
        this.matchedIndex = matchedIndex;
        this.shapeOffset = shapeOffsize;
    }

    public void setCurrentRoute(IRoute route) {
        // Progress resets only when switching between two routes with different ids. Setting the
        // first route, or setting null, keeps the data. The argument must be an IRouteEx because
        // it is cast.
        if (currentRoute != null && route != null) {
            if (!currentRoute.getRouteId().equals(route.getRouteId())) {
                this.reset();
            }
        }
        this.currentRoute = (IRouteEx) route;
    }

    public void bindLocation(INaviLocation cur, int index) {
        // The first bind after a reset only records the location, and each later bind adds the
        // distance from the previous bound location. cur must be non-null and have coordinates.
        if (lastBindLocation != null) {
            // 计算两次有效定位点之间的距离
            drivedDistance += DistanceUtil.getDistance(cur.getLatLng().getLatLng(), lastBindLocation.getLatLng().getLatLng());
        }
        lastBindLocation = cur;
        lastBindIndex = index;

        if (originLocation instanceof DMapDiDiLocation) {
            // Stores copyOf of the origin's DIDILocation. A non-wrapper origin leaves the previous
            // snapshot in place.
            lastBindDidiLocation = DIDILocation.copyOf((((DMapDiDiLocation) originLocation).getDIDILocation()));
        }
    }

    public void setOriginLocation(INaviLocation location) {
        this.originLocation = location;
    }

    public void setOptimalRouteId(BigInteger optimalRouteId) {
        this.optimalRouteId = optimalRouteId;
    }
}
