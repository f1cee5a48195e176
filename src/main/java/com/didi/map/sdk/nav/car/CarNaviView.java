/*
 * The car navigation map NaviViewFactory makes. It keeps the route being driven and hands each
 * matched position to a RouteAligner, which reports the part of the route near the car and the
 * passed index to the RouteCallback. While following, each position moves the camera to the car:
 * zoom held within the min/max levels, and in head-up mode the route's heading at the matched
 * index as bearing with the set tilt (north-up: bearing and tilt 0; operating: the camera is the
 * user's and is not moved). The car sits in the middle of the area the padding leaves. Markers
 * placed under a tag replace the one placed there before. The map stand-in moves its camera at
 * once, so the animation duration and the turn event are only kept (the car animation,
 * LocatorAnimationV2, is not in the build).
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;
import com.didi.map.sdk.nav.car.driver.RouteAligner;
import com.didi.map.sdk.nav.car.driver.TurnEventInfo;
import com.map.sdk.nav.libc.common.DMKEventPoint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CarNaviView implements LocationCallback2 {
    private static final String CAR_TAG = "CarNaviView.car";
    private static final double TILE_SIZE = 256.0;

    private final MapLayerOptions map;
    private final boolean externalLocator;
    private final RouteTracker routeTracker = new RouteAligner();
    private final Set<String> markerTags = new LinkedHashSet<>();
    private List<LatLng> routePoints;
    private RouteProgress lastProgress;
    private CarInfo carInfo;
    private TurnEventInfo turnEvent;
    private CameraMode cameraMode = CameraMode.NORTH_UP;
    private boolean following;
    private int animationDuration;
    private double maxZoom;
    private double minZoom;
    private float tilt;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    public CarNaviView(MapLayerOptions map, boolean externalLocator) {
        this.map = map;
        this.externalLocator = externalLocator;
        this.maxZoom = MapZoomLevels.getMaxZoom(map);
        this.minZoom = Math.min(MapZoomLevels.getNavZoom(map), maxZoom);
    }

    @Override
    public void setAnimationDuration(int durationMs) {
        this.animationDuration = durationMs;
    }

    @Override
    public void setMaxZoomLevel(double zoom) {
        this.maxZoom = zoom;
    }

    @Override
    public void setMinZoomLevel(double zoom) {
        this.minZoom = zoom;
    }

    @Override
    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    @Override
    public void followMyLocation(boolean follow) {
        this.following = follow;
        if (follow && lastProgress != null) {
            moveCamera(lastProgress, null);
        }
    }

    @Override
    public boolean isFollowingLocation() {
        return following;
    }

    @Override
    public void setCameraMode(CameraMode mode) {
        if (mode == null) return;
        this.cameraMode = mode;
        if (following && lastProgress != null) {
            moveCamera(lastProgress, null);
        }
    }

    /** Puts the camera back on the car at the navigation zoom (kept within the min/max levels). */
    @Override
    public void resetCamera() {
        if (lastProgress != null) {
            moveCamera(lastProgress, MapZoomLevels.getNavZoom(map));
        }
    }

    @Override
    public void setPadding(int left, int right, int top, int bottom) {
        paddingLeft = left;
        paddingRight = right;
        paddingTop = top;
        paddingBottom = bottom;
    }

    @Override
    public void setRouteCallback(RouteCallback callback) {
        routeTracker.setRouteCallback(callback);
    }

    @Override
    public CarInfo getCarInfo() {
        return carInfo;
    }

    @Override
    public NaviMapView addMarker(String tag, MarkerOptions options) {
        if (map == null || options == null) return null;
        map.removeByTag(tag);
        markerTags.add(tag);
        return map.addMarker(tag, options);
    }

    @Override
    public void drawRoute(List<LatLng> points, boolean sameRoute) {
        if (points == null || points.isEmpty()) {
            routePoints = null;
            routeTracker.reset();
            return;
        }
        routePoints = new ArrayList<>(points);
        if (!sameRoute) {
            // progress on the old route means nothing on the new one
            routeTracker.reset();
        }
    }

    @Override
    public void updateTurnEvent(TurnEventInfo turnEvent) {
        this.turnEvent = turnEvent;
    }

    @Override
    public void updateLocation(RouteProgress progress) {
        if (progress == null || progress.point == null) return;
        lastProgress = progress;
        placeCar(progress.point);
        if (following) moveCamera(progress, null);
        routeTracker.updatePosition(progress.point, progress.bindIndex, progress.bindIndexOffset);
    }

    @Override
    public void updateMatchLocation(RouteProgress progress, DMKEventPoint eventPoint) {
        if (progress == null || progress.point == null) return;
        lastProgress = progress;
        placeCar(progress.point);
        if (following) moveCamera(progress, null);
        if (routePoints != null) {
            routeTracker.updateRoute(routePoints, progress.point, progress.bindIndex, progress.bindIndexOffset);
        }
    }

    @Override
    public void destroy() {
        routeTracker.onDestroy();
        if (map != null) {
            for (String tag : markerTags) {
                map.removeByTag(tag);
            }
            map.removeByTag(CAR_TAG);
        }
        markerTags.clear();
        carInfo = null;
        routePoints = null;
        lastProgress = null;
        following = false;
    }

    private void placeCar(LatLng point) {
        if (externalLocator || map == null) return;
        if (carInfo == null) {
            MarkerOptions options = new MarkerOptions().position(point).anchor(0.5f, 0.5f).flat(true);
            carInfo = new CarInfo(map.addMarker(CAR_TAG, options));
        } else {
            carInfo.getMarker().setPosition(point);
        }
    }

    private void moveCamera(RouteProgress progress, Double zoomWanted) {
        if (map == null || cameraMode == CameraMode.OPERATING) return;
        CameraPosition current = map.getCameraPosition();
        double zoom = zoomWanted != null ? zoomWanted : current.zoom;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        float bearing = 0f;
        float cameraTilt = 0f;
        if (cameraMode == CameraMode.CAR_HEAD_UP) {
            Float heading = routeHeading(progress);
            bearing = heading != null ? heading : current.bearing;
            cameraTilt = tilt;
        }
        map.moveCamera(new CameraPosition(centerFor(progress.point, zoom), zoom, cameraTilt, bearing));
    }

    /** The heading (degrees from north) of the route segment the position is matched to. */
    private Float routeHeading(RouteProgress progress) {
        if (!progress.matched || routePoints == null || progress.bindIndex < 0
                || progress.bindIndex + 1 >= routePoints.size()) {
            return null;
        }
        LatLng from = routePoints.get(progress.bindIndex);
        LatLng to = routePoints.get(progress.bindIndex + 1);
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** The camera target that puts the car in the middle of the area left by the padding. */
    private LatLng centerFor(LatLng car, double zoom) {
        int dx = (paddingRight - paddingLeft) / 2;
        int dy = (paddingBottom - paddingTop) / 2;
        if (dx == 0 && dy == 0) return car;
        double scale = TILE_SIZE * Math.pow(2, zoom);
        double siny = Math.min(Math.max(Math.sin(Math.toRadians(car.latitude)), -0.9999), 0.9999);
        double x = 0.5 + car.longitude / 360.0 + dx / scale;
        double y = 0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI) + dy / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh((0.5 - y) * 2 * Math.PI))), (x - 0.5) * 360.0);
    }
}
