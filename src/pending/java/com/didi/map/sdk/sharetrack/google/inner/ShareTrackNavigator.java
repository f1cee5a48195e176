/*
 * Declares the control surface of the map view for a shared trip track. It covers the camera,
 * drawing and styling of the route, markers and icons, overlays, the life cycle, and queries for
 * position, speed, remaining time and remaining distance. It extends DriverTraceInfo and
 * redeclares its getOrderInfo beside a matching setter. Route drawing comes in two forms over
 * RouteSection lists, each with a begin and end index and three colors. Points it hands out use
 * RouteGuidanceGPSPoint, the type GpsPointConverter builds from a GpsPoint.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import androidx.annotation.NonNull;

import app.navi.CallbackListener;
import app.navi.NavListener;
import app.navi.NaviShareListener;
import app.navi.RouteListener;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.NaviMapView;
import com.didi.common.map.model.RouteStyle;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.nav.line.NavLineWrapper;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.entity.PassPoint;
import com.didi.map.sdk.sharetrack.entity.RouteConfig;
import com.didi.map.sdk.sharetrack.entity.TrackState;
import com.didi.map.sdk.sharetrack.trace.DriverTraceInfo;
import com.didichuxing.routesearchsdk.CallFrom;
import com.fenrano.navigation.jni.swig.SpeedIconInfo;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import java.util.List;

import route.RouteSection;

public interface ShareTrackNavigator extends DriverTraceInfo {

    void setCameraMode(CameraMode cameraMode);

    boolean isReady();

    void setRouteLocked(boolean locked);

    boolean isRouteLocked();

    void setCarIcon(BitmapDescriptor car);

    void refresh();

    void setNightMode(boolean day);

    void setRouteStyle(RouteStyle style);

    void setDebug(boolean debug);

    void reset();

    void release();

    void destroy();

    void start();

    TrackState getTrackState();

    void updateTag(String scene, long departure);

    void clearOverlays();

    void resume();

    void onEvent(RouteConfig config);

    /**
     * Returns the same point type that GpsPointConverter.toGpsPoint produces.
     */
    RouteGuidanceGPSPoint getNextPoint();

    int getSpeed();

    /**
     * Pairs with getRoutes, which reads the same PassPoint list type back.
     */
    void setRoutes(List<PassPoint> routes);

    void setRemainTime(long time);

    void setEndIcon(BitmapDescriptor icon);

    void setStartIcon(BitmapDescriptor icon);

    void setOrderInfo(OrderInfo orderInfo);

    void setTitle(String title);

    void pauseRendering();

    void setLaneIndex(int index);

    void setEtaMillis(long etaMillis);

    NaviMapView getMapView();

    LatLng getLocation();

    /**
     * The NonNull annotation makes a non-null overlay part of the contract for callers.
     */
    void addOverlay(@NonNull MapOverlay layer);

    void setMarkerIndex(int index);

    void setBearing(int bearing);

    List<PassPoint> getRoutes();

    void setMapLayer(MapLayerOptions layerOptions);

    /**
     * Draws the sections between start and end with three colors: first, focus and unknown.
     * showRoute takes the same arguments plus a RouteStyle.
     */
    void showRouteSegment(List<RouteSection> sections, int start, int end, int firstColor, int focusColor, int unknowColor);

    /**
     * Redeclared from DriverTraceInfo so that it sits beside setOrderInfo in this interface.
     */
    @Override
    OrderInfo getOrderInfo();

    void setRouteVisible(boolean visible);

    void hideRoute();

    boolean isArrived();

    boolean isNavigating();

    /**
     * Matches showRouteSegment, with an added RouteStyle and with begin and end in place of start
     * and end.
     */
    void showRoute(List<RouteSection> sections, RouteStyle style, int begin, int end, int firstColor, int focusColor, int unknownColor);

    /**
     * Takes an index, like getRemainDistance and getRouteIndex, so all three query by the same
     * kind of position argument.
     */
    int getRemainTime(int index);

    void setTiltEnabled(boolean slide, boolean motion);

    void hideMarkers();

    void setZoomLevel(int zoomLevel);

    /**
     * Takes a start point and a list of further points together, in one call.
     */
    void setPosition(GpsPoint startPoint, List<GpsPoint> points);

    void setRouteColor(int color);

    void setDisplayMode(int routeFullMode);

    void setLaneTypes(List<Integer> laneTypes);

    void onRouteOptionChanged(int option);

    void showMarkers();

    void setTilt(float tilt);

    int getIndex();

    void setBounds(MapOverlay left, MapOverlay right);

    void clearRoute();

    void setPadding(int top, int bottom, int left, int right);

    void setEnableCarBeam(boolean enable);

    void followMyLocation(boolean follow);

    void setCameraLocked(boolean lock, boolean animation);

    /**
     * Passes a point list with a start and end index into it, together with a time and a current
     * location.
     */
    void setRoutePoints(List<LatLng> points, int startIndex, int endIndex, long time, GpsPoint location);

    void setAnimationEnabled(boolean enabled);

    int getRemainDistance(int index);

    SpeedIconInfo getCurrentSpeedIconInfo();

    void recenter();

    void setScale(double factor);

    void stop();

    int getRouteIndex(int index);

    void setFollowMode(boolean follow);

    void setCompass(boolean visible);

    /**
     * Four listener types are registered here, each by its own add method; this interface declares
     * no matching remove methods.
     */
    void addNavListener(NavListener callback);

    void addRouteListener(NaviShareListener listener);

    void setMuted(boolean mute);

    RouteGuidanceGPSPoint getCurrentPoint();

    NavLineWrapper getLine();

    void addCallbackListener(CallbackListener callback);

    void addTrackListener(RouteListener callback);

    int getStatus();

    /**
     * Takes the same CallFrom type that TrackUploader.setCallFrom stores for uploads.
     */
    void setCallFrom(CallFrom callFrom);

    void setCenter(LatLng startLatLng);
}
