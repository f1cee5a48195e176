/*
 * Declares the callback and control surface of a shared trip track. Data arrives through callbacks
 * for route info, map center, location, batches of added points and route changes. Setters carry
 * the user, order, timing, retry, mode and display flags. Start, finish, stop and reset calls
 * drive the track, and RouteListener instances are registered through it. TrackCallbacks takes an
 * instance of this interface as its dispatch target.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import app.navi.RouteListener;

import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;
import com.didi.map.sdk.sharetrack.entity.PassPoint;
import com.didi.map.sdk.sharetrack.entity.RouteConfig;
import com.didi.map.sdk.sharetrack.entity.RouteInfo;
import com.didichuxing.routesearchsdk.CallFrom;

import java.util.List;

public interface ShareTrackListener {

    /**
     * Asks whether the named method on the given proxy may run, with a flag for a remote call.
     */
    boolean checkPermission(String proxy, String method, boolean remote);

    void onTraceInfo(RouteInfo info);

    void onCenterChanged(LatLng center);

    void onLocationUpdated(GpsPoint point);

    void onPointsAdded(List<GpsPoint> pointList);

    void onRouteUpdated(List<PassPoint> routeList);

    void destroy();

    /**
     * Takes the same RouteConfig type that TrackCallbacks.dispatchEvent accepts.
     */
    void onEvent(RouteConfig config);

    void setUserId(String userId);

    void setOrderInfo(OrderInfo orderInfo);

    void startTracking();

    void addListener(RouteListener listener);

    void removeListener(RouteListener listener);

    void addCallback(RouteListener callback);

    void setTrackingEnabled(boolean enabled);

    void finishTracking();

    void setTimeout(long timeout);

    void setInterval(int interval);

    /**
     * Takes the same scene and departure pair that TrackCallbacks.dispatchTag accepts.
     */
    void setTag(String scene, long departure);

    void setRetryCount(int count);

    /**
     * Takes the int mode that TrackCallbacks.dispatchMode carries.
     */
    void setMode(int mode);

    void setRecording(boolean recording);

    void setPaused(boolean paused);

    void setZoom(int zoom);

    void setProgress(int progress);

    void setCallFrom(CallFrom callFrom);

    void setLocating(boolean locating);

    void setVisible(boolean visible);

    void setDelay(long delay);

    void setStartTime(long time);

    void reset();

    void updateOptions(boolean follow, boolean locating);

    void stop();

    void clearRoute();
}
