/*
 * The car navigation map: follows the car
 * with the camera, keeps the route being driven and reports the car's progress along it to the
 * RouteCallback, and holds markers placed under a tag. Written from its caller, the Google
 * navigation overlay (NaviOverlay); made by NaviViewFactory.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;
import com.didi.map.sdk.nav.car.driver.TurnEventInfo;
import com.map.sdk.nav.libc.common.DMKEventPoint;

import java.util.List;

public interface LocationCallback2 {
    void setAnimationDuration(int durationMs);

    void setMaxZoomLevel(double zoom);

    void setMinZoomLevel(double zoom);

    void setTilt(float tilt);

    void followMyLocation(boolean follow);

    boolean isFollowingLocation();

    void setCameraMode(CameraMode mode);

    void resetCamera();

    void setPadding(int left, int right, int top, int bottom);

    void setRouteCallback(RouteCallback callback);

    /** The view's own car, or null while it draws none. */
    CarInfo getCarInfo();

    /** Places the marker under the tag, replacing the one placed there before. */
    NaviMapView addMarker(String tag, MarkerOptions options);

    /** Draws the route (null clears it); sameRoute keeps the progress made on it. */
    void drawRoute(List<LatLng> points, boolean sameRoute);

    void updateTurnEvent(TurnEventInfo turnEvent);

    void updateLocation(RouteProgress progress);

    void updateMatchLocation(RouteProgress progress, DMKEventPoint eventPoint);

    void destroy();
}
