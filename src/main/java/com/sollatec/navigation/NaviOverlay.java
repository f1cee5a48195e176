/*
 * Drives the car-navigation map for one navigation session. It takes navigation callbacks for
 * routes, locations, intersections, traffic, cameras and day/night, and passes them to the view
 * built by NaviViewFactory, a TrafficLineManager, two camera displays and a road-name bubble.
 * Visibility requests are first recorded in an OverlayVisibilityState and then applied, but while
 * nightMode is set the bubble and cameras stay hidden; onChanged reapplies the recorded flags when
 * nightMode clears. startNavi and updateRoutes draw routes and track currentRouteId, and the
 * view's route callback sends travel progress back to the traffic line.
 */
package com.sollatec.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.pkg.gate.DownloadGate;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapUtils;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.RouteStyle;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.nav.car.LocationCallback2;
import com.didi.map.sdk.nav.car.NaviViewFactory;
import com.didi.map.sdk.nav.car.RouteCallback;
import com.didi.map.sdk.nav.car.RouteProgress;
import com.didi.map.sdk.nav.car.driver.TurnEventInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationManager;
import com.fenrano.navigation.R;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.core.overlay.OverlayVisibilityState;
import com.fenrano.navigation.core.overlay.TipBubbleView;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.utils.BitmapLoadUtil;
import com.map.sdk.nav.libc.common.DMKEventPoint;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import route.RouteSection;

import org.jetbrains.annotations.NotNull;

public class NaviOverlay extends NaviViewAdapter {
    private final INaviContext naviContext;
    private final MapLayerOptions mapView;
    private final TrafficLineManager trafficLineManager;
    private final BitmapDescriptor locatorBitmap;
    private final LocationCallback2 navigationMap;
    private TipBubbleView roadNameBubble;
    private final GMapCameraDisplay cameraOverlay;
    private final NoOpCameraDisplay secondaryCameraOverlay;
    private final OverlayVisibilityState overlayConfig;
    /**
     * Starts at 5, which matches neither branch of changeNaviStatus, so no overlay is toggled by
     * status until a status arrives.
     */
    private int naviStatus = 5;
    private BigInteger currentRouteId;
    private TurnEventInfo intersectionInfo;

    private boolean yawRequesting = false;
    /**
     * -1 means no current intersection. updateIntersection sets it, beginYawReq and updateRoutes
     * reset it, and updateMatchLocation copies it into the turn event point.
     */
    private int intersectionIndex = -1;
    /**
     * Stays null until setNavigationLineMargin runs; zoomToLeftRoute passes it to fitBounds as the
     * margin.
     */
    private RouteStyle lineMargin = null;
    /**
     * 0 means the bubble has not been measured yet, and setNavigationLineMargin measures it again
     * while it is still 0.
     */
    private float bubbleHeight = 0;
    /**
     * While true, every visibility setter forces the bubble and both camera displays hidden,
     * whatever was requested.
     */
    private boolean nightMode = false;

    public NaviOverlay(INaviContext naviContext, MapLayerOptions mapView) {
        this.naviContext = naviContext;
        this.mapView = mapView;
        // Sets nightMode before any visibility setter below runs, so the initial
        // setCurRouteNameVisible already respects it.
        if (naviContext != null && naviContext.getAndroidContext() != null) nightMode = DownloadGate.INSTANCE.shouldUseAdapter(naviContext.getAndroidContext());
        overlayConfig = new OverlayVisibilityState();

        BitmapDescriptor locatorIcon = BitmapDescriptorFactory.fromAsset(naviContext.getAndroidContext(), "locator/hawaii_navi_locator_v3.webp");
        // The asset icon is scaled once against the map view's context and wrapped once, and every
        // locator marker update reuses that descriptor.
        this.locatorBitmap = BitmapDescriptorFactory.fromBitmap(BitmapLoadUtil.scaleBitmap(mapView.getContext(), locatorIcon.getBitmap()));

        // The view follows the user in car-head-up mode, with zoom clamped to 15.75–18 and a tilt
        // of 6.
        this.navigationMap = NaviViewFactory.create(mapView, true);
        this.navigationMap.setAnimationDuration(1000);
        this.navigationMap.setMaxZoomLevel(18.0);
        this.navigationMap.setMinZoomLevel(15.75);
        this.navigationMap.setTilt(6.0F);
        this.navigationMap.followMyLocation(true);
        this.navigationMap.setCameraMode(CameraMode.CAR_HEAD_UP);
        // Instance field initializers run before the constructor body, so locationListener is
        // already built here; registering it is what lets onRouteUpdate reach the traffic line.
        this.navigationMap.setRouteCallback(locationListener);

        // Places the locator at the last known fix so it shows before the first navigation
        // location; if there is no fix, nothing is placed.
        DIDILocation lastLocation = LocationManager.getInstance(naviContext.getAndroidContext()).getLastLocation();
        if (lastLocation != null) {
            updateLocatorMarker(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), lastLocation.getBearing());
        }
        this.trafficLineManager = new TrafficLineManager(mapView);
        this.cameraOverlay = new GMapCameraDisplay(mapView);
        this.secondaryCameraOverlay = new NoOpCameraDisplay(mapView);
        // The bubble is hung in the map container and hidden at once; changeNaviStatus(1) shows it
        // only if the navigation options ask for the main route bubble.
        if(this.roadNameBubble == null) {
            Drawable drawable = ContextCompat.getDrawable(naviContext.getAndroidContext(), R.drawable.cur_road_name_bg);
            this.roadNameBubble = new TipBubbleView((ViewGroup) mapView.getContainer(), -1, -1, drawable, drawable);
            bubbleHeight = roadNameBubble.getHeight();
            setCurRouteNameVisible(false);
        }
    }

    /**
     * Draws the locator only while the navigation view reports no car info; once car info exists,
     * every call returns early and the view's own car stands in for the marker.
     */
    private void updateLocatorMarker(LatLng location, float bearing) {
        if (navigationMap == null || navigationMap.getCarInfo() != null || locatorBitmap == null || mapView == null) return;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.visible(true);
        markerOptions.icon(locatorBitmap);
        markerOptions.draggable(false);
        markerOptions.zIndex(88);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.flat(true);
        markerOptions.position(location);
        markerOptions.rotation(bearing);
        navigationMap.addMarker("gMapNaviView", markerOptions);
    }

    /**
     * Resetting intersectionIndex stops later match-location updates from carrying a turn index
     * from the route being left.
     */
    @Override
    public void beginYawReq() {
        this.yawRequesting = true;
        this.intersectionIndex = -1;
        if(navigationMap != null) {
            navigationMap.drawRoute(null, true);
        }
    }

    /**
     * Status 1 shows cameras and lights and snaps the camera back to head-up following. Status 2
     * hides them and switches to a free north-up view. Any other value is only stored.
     */
    @Override
    public void changeNaviStatus(int naviStatus) {
        this.naviStatus = naviStatus;
        if (naviStatus == 1) {
            setCameraVisible(true);
            setLightsVisible(true);
            setCurRouteNameVisible(naviContext.getNaviOption().isMainRouteBubbleVisible());
            this.navigationMap.followMyLocation(true);
            this.navigationMap.setCameraMode(CameraMode.CAR_HEAD_UP);
            this.navigationMap.resetCamera();
        } else if (naviStatus == 2) {
            setCameraVisible(false);
            setLightsVisible(false);
            setCurRouteNameVisible(false);
            this.navigationMap.followMyLocation(false);
            this.navigationMap.setCameraMode(CameraMode.NORTH_UP);
        }
    }

    /**
     * Hides every overlay, clears the traffic line, destroys both camera displays and detaches the
     * bubble. Nothing in this class builds them again, so after this call they no longer show.
     */
    @Override
    public void clearNaviOverlay() {
        setLightsVisible(false);
        setCameraVisible(false);
        setMissionVisible(false);
        setHawkEyeVisible(false);
        setRiskHintVisible(false);
        if (trafficLineManager != null) trafficLineManager.clearTrafficLine();
        if (cameraOverlay != null) {
            cameraOverlay.clearCamera();
            cameraOverlay.onDestroy();
        }
        if (secondaryCameraOverlay != null) {
            secondaryCameraOverlay.clearCamera();
            secondaryCameraOverlay.onDestroy();
        }
        if (roadNameBubble != null) roadNameBubble.removeFromParent();
    }

    @Override
    public void finishYawReq(boolean success) {
        this.yawRequesting = false;
    }

    @Override
    public void followMyLocation(boolean enabled) {
        // Forwards only a real change in follow state, so repeated calls leave the view alone.
        if(enabled !=  this.navigationMap.isFollowingLocation()) {
            this.navigationMap.followMyLocation(enabled);
            new StringBuilder().append("followMyLocation = ").append(enabled);
        }
    }

    @Override
    public void setLocatorBitmap(Bitmap bitmap, Bitmap bitmap2) {
    }

    /**
     * Does nothing when the mode has not changed. Entering night mode hides the bubble and
     * cameras; leaving it restores them from the flags stored in overlayConfig.
     */
    @Override
    public void onChanged(boolean isUseSensor, boolean isNightMode) {
        if (nightMode == isNightMode) return;
        nightMode = isNightMode;
        if (roadNameBubble != null) {
            if(nightMode) roadNameBubble.updateVisibility(false);
            else roadNameBubble.updateVisibility(overlayConfig.isFullscreenLightVisible());
        }
        if (cameraOverlay != null) {
            if(nightMode) {
                cameraOverlay.setVisibleCamera(false);
            }else {
                cameraOverlay.setVisibleCamera(overlayConfig.isCameraVisible());
            }
        }
        if (secondaryCameraOverlay != null) {
            if(nightMode) {
                secondaryCameraOverlay.setVisibleCamera(false);
            }else {
                secondaryCameraOverlay.setVisibleCamera(overlayConfig.isCameraVisible());
            }
        }
    }

    @Override
    public void setCameraVisible(boolean visible) {
        new StringBuilder().append("setCameraVisible: ").append(visible);
        // The request is stored even in night mode, so it survives until the view can show it.
        overlayConfig.setCameraVisible(visible);
        if(nightMode) {
            if (cameraOverlay != null) cameraOverlay.setVisibleCamera(false);
            if (secondaryCameraOverlay != null) secondaryCameraOverlay.setVisibleCamera(false);
        }else {
            if (cameraOverlay != null) cameraOverlay.setVisibleCamera(visible);
            if (secondaryCameraOverlay != null) secondaryCameraOverlay.setVisibleCamera(visible);
        }
    }

    @Override
    public void setCurRouteNameVisible(boolean visible) {
        // Stored first, like setCameraVisible, and applied only outside night mode.
        overlayConfig.setFullscreenLightVisible(visible);
        if(roadNameBubble != null) {
            if(nightMode) roadNameBubble.updateVisibility(false);
            else roadNameBubble.updateVisibility(visible);
        }
    }

    @Override
    public void setMainRouteVisible(boolean visible) {
        new StringBuilder().append("setMainRouteVisible == ").append(visible);
    }

    /**
     * Applies the margins to the base map as given, but adds the bubble's height to the navigation
     * view's bottom padding so the route stays clear of the bubble.
     */
    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        lineMargin = new RouteStyle(left, right, top, bottom);
        if(mapView != null) {
            mapView.setPadding(left, right, top, bottom);
        }
        if(roadNameBubble != null) {
            roadNameBubble.setOffset(bottom);
            // A bubble not yet measured at construction is measured again here, once it may have a
            // real height.
            if(bubbleHeight == 0) {
                bubbleHeight = roadNameBubble.getHeight();
            }
        }
        // leave room for the road name bubble below the route
        int bottomValue = (int) (bottom + bubbleHeight);
        if(navigationMap != null) {
            navigationMap.setPadding(left, right, top, bottomValue);
        }
    }

    @Override
    public void startNavi(@NonNull @NotNull IRouteEx route) {
        // Keeping the id lets updateRoutes tell whether a new route is the same one.
        this.currentRouteId = route.getRouteId();
        List<LatLng> latLngs = route.getRoutePoints();

        navigationMap.drawRoute(latLngs, false);
        // Switching to status 1 shows the overlays and resets the camera after the route is drawn.
        changeNaviStatus(1);
    }

    @Override
    public void stopNavi() {
        // Clears the overlays before destroying the navigation view, and only then drops the route
        // callback.
        clearNaviOverlay();
        navigationMap.destroy();
        navigationMap.setRouteCallback(null);
    }

    @Override
    public void updateCameras(boolean add, List<INaviCamera> list) {
        // On add, the whole list goes to the display. On removal, a null list is ignored and each
        // camera is removed one by one.
        if (cameraOverlay == null) return;
        if (add)
            cameraOverlay.addCamera(list);
        else if (list != null) {
            for (INaviCamera navCamera : list) {
                cameraOverlay.removeCamera(navCamera);
            }
        }
    }

    /**
     * Changes only the day/night styling of the bubble and cameras; unlike onChanged, it never
     * touches visibility.
     */
    @Override
    public void updateDayNight(boolean isNightMode) {
        if(roadNameBubble != null){
            roadNameBubble.setSelected(isNightMode);
        }
        if (cameraOverlay != null) {
            cameraOverlay.toggleCameraDayNight(isNightMode);
        }
        if (secondaryCameraOverlay != null) {
            secondaryCameraOverlay.toggleCameraDayNight(isNightMode);
        }
    }

    @Override
    public void updateIntersection(IntersectionEvent intersectionEvent) {
        if (intersectionEvent == null) return;
        if (roadNameBubble != null) {
            // An empty road name always hides the bubble. A non-empty one sets the text, and
            // visibility then follows the stored flag unless it is night mode.
            if (TextUtils.isEmpty(intersectionEvent.getRoadName())) roadNameBubble.updateVisibility(false);
            else {
                roadNameBubble.setText(intersectionEvent.getRoadName());
                if(nightMode) {
                    roadNameBubble.updateVisibility(false);
                }else {
                    roadNameBubble.updateVisibility(overlayConfig.isFullscreenLightVisible());
                }
            }
        }
        // The index is kept for updateMatchLocation, and one TurnEventInfo is reused across
        // intersections rather than allocated on each event.
        intersectionIndex = intersectionEvent.getIndex();
        if(intersectionInfo == null) {
            intersectionInfo = new TurnEventInfo();
        }
        intersectionInfo.updateEvent(intersectionIndex, intersectionEvent.getLeftDistance());
        if(navigationMap != null) {
            navigationMap.updateTurnEvent(intersectionInfo);
        }
    }

    @Override
    public void updateLocation(INaviLocation iNaviLocation) {
        if (iNaviLocation == null) return;
        LatLng location = iNaviLocation.getLatLng().getLatLng();
        updateLocatorMarker(location, iNaviLocation.getAngle());
        // Sent as an unmatched progress: match index -1, offset 0, and the flag false.
        RouteProgress locationInfo = new RouteProgress(location, -1, 0, false);
        navigationMap.updateLocation(locationInfo);
    }

    @Override
    public void updateLocationStatus(boolean status, int errorReason) {
    }

    @Override
    public void updateMatchLocation(BigInteger routeId, MatchLocationEvent matchLocationEvent, int turnIndex) {
        if (matchLocationEvent == null || matchLocationEvent.getLocation() == null)
            return;
        LatLng location = matchLocationEvent.getLocation().getLatLng().getLatLng();
        updateLocatorMarker(location, matchLocationEvent.getLocation().getAngle());
        // Unlike updateLocation, this carries the route match index and the shape offset,
        // truncated to int, and sets the flag to true.
        RouteProgress locationInfo = new RouteProgress(location, matchLocationEvent.getMatchIndex(), (int) matchLocationEvent.getShapeOffset(), true);
        DMKEventPoint turnEvent = new DMKEventPoint();
        // Ties the match to the last intersection from updateIntersection, or -1 after a reroute
        // or route update.
        turnEvent.geoIndex = this.intersectionIndex;
        navigationMap.updateMatchLocation(locationInfo, turnEvent);
    }

    @Override
    public void updateRoutes(BigInteger routeId, List<IRouteEx> list, Map<BigInteger, MapRoutePoint> map, MapRoutePoint routePoint) {
        // Only the first route in the list is drawn. An empty or null list leaves the current
        // route, index and reroute state as they are.
        if (list == null || list.isEmpty()) return;
        new StringBuilder().append("updateRoutes == currentRouteId ").append(routeId);
        this.intersectionIndex = -1;
        this.yawRequesting = false;
        IRouteEx route = list.get(0);
        List<LatLng> list2 = route.getRoutePoints();
       if(navigationMap != null) {
           // The second argument is true only when the drawn route has the same id as the one
           // shown before, and the id is then moved on to this route.
           navigationMap.drawRoute(list2, route.getRouteId().equals(currentRouteId));
           this.currentRouteId = route.getRouteId();
       }
        // Redraws the traffic line for the new route, visible only if overlayConfig allows arrows.
        if (trafficLineManager != null)
            trafficLineManager.updateRoute(route, overlayConfig.isArrowVisible());
    }

    @Override
    public void updateTraffic(BigInteger routeId, INaviTrafficUpdater.ITrafficResponse twoParty) {
        if (trafficLineManager != null)
            trafficLineManager.updateTraffic(routeId, twoParty);
    }

    /**
     * routeSection must not be null, because the ArrayList copy constructor throws on null. The
     * copy keeps the caller's list unchanged while the car position and traffic overlays are added
     * to it.
     */
    @Override
    public void zoomToLeftRoute(List<LatLng> latlngs, List<RouteSection> routeSection, int type, boolean immediately) {
        List<RouteSection> list = new ArrayList<>(routeSection);
        if (navigationMap.getCarInfo() != null) {
            list.add(navigationMap.getCarInfo().getPosition());
        }
        if (trafficLineManager != null && trafficLineManager.getTrafficElements() != null) {
            list.addAll(trafficLineManager.getTrafficElements());
        }
        new StringBuilder().append("zoomToLeftRoute: elementList.size ").append(list.size());
        // Fits the map to every collected element, using lineMargin as the margin (null if no
        // margin was ever set) and 20 on each side as padding.
        MapUtils.fitBounds(this.mapView, true, list, this.lineMargin, new RouteStyle(20, 20, 20, 20), null);
    }

    private final RouteCallback locationListener = new RouteCallback() {
        @Override
        public void onRoutesChanged(List<LatLng> list, List<LatLng> list1) {

        }

        @Override
        public void onRouteChanged(List<LatLng> list) {

        }

        // The only callback acted on: it passes the view's passed route index and point to the
        // traffic line, which moves its progress marker.
        @Override
        public void onRouteUpdate(int passedIndex, int i, LatLng latlng) {
            if (trafficLineManager != null) trafficLineManager.updateProgress(passedIndex, latlng);
        }
    };
}
