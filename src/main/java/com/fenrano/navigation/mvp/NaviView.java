/*
 * Draws a navigation session on the map and keeps it in sync with the presenter's
 * INaviContract.IView calls. The view owns the vehicle marker, the main and alternative route
 * lines, the traffic-light markers, the camera displays, the mission, hawk-eye, congestion and
 * risk-hint overlays, the current road-name bubble and the best-view controller. updateRoutes
 * rebuilds the lines, updateLocation and updateMatchLocation place the car and move the route
 * focus, changeNaviStatus switches the whole overlay set for each status, and stopNavi tears it
 * all down. Every visibility setter rechecks the same shared gates before showing anything: the
 * OverlayVisibilityState flags, the overview flag, the line-visible flag, night mode and the map's
 * G() level. This keeps later calls consistent with earlier ones.
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.w_2;
import com.fenrano.navigation.R;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.core.overlay.CameraBubbleOverlay;
import com.fenrano.navigation.core.overlay.CameraDisplayV2;
import com.fenrano.navigation.core.overlay.CompassIcons;
import com.fenrano.navigation.core.overlay.HawkEyeBubbleOverlay;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.core.overlay.ICameraDisplay;
import com.fenrano.navigation.core.overlay.JamReasonOverlay;
import com.fenrano.navigation.core.overlay.LimitSpeedDisplay;
import com.fenrano.navigation.core.overlay.MapPositionController;
import com.fenrano.navigation.core.overlay.MissionTrafficIconOverlay;
import com.fenrano.navigation.core.overlay.RiskHintOverlay;
import com.fenrano.navigation.core.overlay.TipBubbleView;
import com.fenrano.navigation.core.overlay.TrafficLightOverlay;
import com.fenrano.navigation.core.overlay.TrafficLightOverlayGroup;
import com.fenrano.navigation.core.overlay.OverlayVisibilityState;
import com.fenrano.navigation.core.overlay.reason.IRegulationReason;
import com.fenrano.navigation.core.overlay.reason.RegulationsReasonDelegate;
import com.fenrano.navigation.core.overlay.vision.BestVisionV2;
import com.fenrano.navigation.core.overlay.vision.IBestVision;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.jni.swig.NaviLatLng;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;
import com.fenrano.navigation.utils.CameraOptApollo;
import com.fenrano.navigation.utils.DemoLocationMarker;
import com.fenrano.navigation.utils.DisplayUtil;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.HawaiiAnimOptApollo;
import com.fenrano.navigation.utils.HawaiiPaddingRuleApollo;
import com.fenrano.navigation.utils.LocatorIconCache;
import com.fenrano.navigation.utils.MvpApolloUtils;
import com.example.compapollovisitor.business.HawaiiRouteStyleApollo;
import com.example.compapollovisitor.business.HawaiiVisionApollo;
import apollo.navi.GlobalRouteNameApollo;
import app.pkg.gate.DownloadGate;
import route.RouteSection;
import listener.MarkerClickListener;
import map.style.MapStyle;
import mapconfig.MapLevelConfig;
import nav.route.PlainRouteDrawer;
import nav.route.RouteLineBase;
import nav.route.SplitRouteDrawer;
import traffic2.TrafficDataTracker;
import nightmode.NightModeChecker;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NaviView implements INaviContract.IView {

    /**
     * Frame count handed to map.M when changeNaviStatus enters status 3 or 1. It is 6 when
     * ApolloHawaii.IS_RENDER_DROP_FRAME is set and 2 otherwise, and it is fixed once the class
     * loads.
     */
    private final static int renderDropFrameCount = ApolloHawaii.IS_RENDER_DROP_FRAME ? 6 : 2;

    private static String[] texturePaths = new String[]{
            "color_texture.png",
            "color_texture_night.png",
            "color_texture_unselected.png",
            "color_texture_unselected_night.png"
    };
    private static String arrowTexturePath = "map/didi_hawaii_arrow_texture.png";
    private final INaviContext naviContext;
    @NonNull
    private final DidiMapExt map;
    /**
     * Camera controller for the navigation view. It receives the route points, margins, positions,
     * intersection info and navigation status from the methods below, and the zoom-to-route
     * requests end here.
     */
    private final IBestVision bestVision;
    @NonNull
    private final com.didi.map.outer.model.l vehicleMarker;
    /**
     * Shared flag store behind every visibility decision. The flag names do not match how this
     * class uses them. setCameraVisible writes the route-traffic flag, setCurRouteNameVisible
     * writes the camera flag, setRouteNameVisible writes the remote-light flag and
     * setMainRouteVisible writes the arrow flag. Check the writers before reading a flag anywhere
     * new.
     */
    private final OverlayVisibilityState displayState;
    private final MapPositionController guideLineOverlay;
    /**
     * Both camera displays are always given the same visibility. Only cameraDisplay receives
     * camera lists and bubble click listeners, and only it collides with the light markers.
     */
    private final ICameraDisplay cameraDisplay;
    private final ICameraDisplay secondCameraDisplay;
    private final MissionTrafficIconOverlay missionOverlay;
    private final HawkEyeBubbleOverlay hawkEyeOverlay;
    private final JamReasonOverlay congestionOverlay;
    private final RiskHintOverlay riskHintOverlay;
    /**
     * Supplies both the vehicle compass descriptor and the traffic-light marker icon. Its night
     * mode must be set before either one is fetched, which is why addLights and updateDayNight set
     * it first.
     */
    private final CompassIcons lightManager;
    private final TrafficLightOverlay trafficLightOverlay;
    private final TrafficLightOverlayGroup shrinkTrafficOverlay;
    private final IRegulationReason regulationReason;
    /**
     * One switch object is changed in place and passed to map.D() by setBubbleVisible.
     * changeNaviStatus, setMainRouteBubbleVisible and setLineVisible edit its fields, and an edit
     * takes effect on the map only at the next setBubbleVisible call.
     */
    private final LableMarkerManager.BubblesSwitch bubblesSwitch = new LableMarkerManager.BubblesSwitch();
    /**
     * Chosen once in the constructor and kept for the instance's lifetime. Route updates only
     * reset and rebind it, so listeners set on it survive updateRoutes.
     */
    private final RouteLineBase mainRouteLine;
    /**
     * Alternative route lines. They are rebuilt from scratch on every updateRoutes and emptied by
     * clearRouteOverlays. traffic updates and remaining-point queries find their entries by id.
     */
    private final List<RouteLineBase> subRouteLines = new ArrayList<>();
    /**
     * Markers added by addLights. Each one is also registered as an external collide marker on
     * cameraDisplay, so clearLights must unregister it before removing it.
     */
    private final ArrayList<o_2> lightMarkers = new ArrayList<>();
    @Nullable
    private TipBubbleView curRouteNameOverlay;
    /**
     * Created on the first updateTraffic call that has a navigation context, then reused.
     */
    private TrafficDataTracker trafficRenderer;
    private RouteBubbleManager multiRouteBubble;
    /**
     * Written only by updateDayNight. buildVehicleIcon, addLights and new alternative lines read
     * it, so anything created earlier keeps the previous value until it is refreshed.
     */
    private boolean isNight;
    /**
     * turnIndex and the four fields below keep the last turn-arrow parameters from
     * updateIntersection. set3DArrowVisible replays them after a visibility change. An index of -1
     * with zeros means no arrow.
     */
    private int turnIndex = -1;
    private int turnActionLength = 0;
    private int turnMaxActionLength = 0;
    private int turnMaxPreActionLength = 0;
    private int turnOffsetRatio = 0;
    /**
     * Set to true only by addVehicleMarker and never set back to false in this class. After the
     * first placement, addVehicleMarker and placeVehicleAtStart skip the icon, position and
     * z-index steps.
     */
    private boolean vehicleMarkerAdded = false;
    /**
     * Starts at 5, the status that changeNaviStatus handles in its first branch. canShowIcon and
     * buildVehicleIcon read this cached value, so every method that changes the status must also
     * store it here.
     */
    private int naviStatus = 5;
    /**
     * Seeded in the constructor from DownloadGate and then replaced by onChanged's isReYaw. While
     * it is true, the camera, road name, route names and icon overlays are hidden whatever their
     * stored flags say.
     */
    private boolean isOverviewMode = false;
    /**
     * Pixels added to the right margin in setNavigationLineMargin. It stays 0 unless the padding
     * rule is enabled.
     */
    private int extraRightMargin = 0;
    private boolean carBeamEnabled = false;
    /**
     * Last value given to setLineVisible. In most checks it hides overlays only in night mode, but
     * setLineVisible itself also ANDs each overlay with the new value in day mode.
     */
    private boolean lineVisible = true;

    /**
     * Builds every overlay up front so the fields can be final. The order matters in places.
     * bestVision must exist before initCurRouteNameOverlay, which passes the bubble height to it.
     * The vehicle marker must exist before the traffic-light overlays, which receive it as the car
     * location.
     */
    NaviView(@NonNull INaviContext context, @NonNull DidiMap map) {
        this.naviContext = context;
        this.map = (DidiMapExt) map;
        if (context != null && context.getAndroidContext() != null) {
            this.isOverviewMode = DownloadGate.INSTANCE.shouldUseAdapter(context.getAndroidContext());
        }

        this.map.n(true);
        this.map.C(true);

        // Created before initCurRouteNameOverlay below because that method calls
        // bestVision.setRoadNameHight.
        bestVision = new BestVisionV2(this.map);

        // The marker is given the vehicle z-index from the navigation options here.
        // addVehicleMarker later passes 99 to the same o() call on first placement.
        vehicleMarker = this.map.B();
        vehicleMarker.o(context.getNaviOption().getVehicleZIndex());
        vehicleMarker.q(false);
        displayState = new OverlayVisibilityState();

        guideLineOverlay = new MapPositionController();
        initCurRouteNameOverlay();
        // The camera display implementation depends on CameraOptApollo. Both implementations are
        // used only through ICameraDisplay afterwards.
        if (CameraOptApollo.getInstance().isOpt()) {
            cameraDisplay = new CameraDisplayV2(this.map);
        } else {
            cameraDisplay = new CameraBubbleOverlay(this.map);
        }
        secondCameraDisplay = new LimitSpeedDisplay(this.map);
        missionOverlay = new MissionTrafficIconOverlay(this.map, true);
        hawkEyeOverlay = new HawkEyeBubbleOverlay(this.map, true);
        congestionOverlay = new JamReasonOverlay(this.map, true);
        riskHintOverlay = new RiskHintOverlay(this.map, true);
        lightManager = new CompassIcons(context.getAndroidContext());
        // The compass descriptor comes from lightManager in its initial night state.
        // updateDayNight rebuilds it after switching modes.
        vehicleMarker.p(lightManager.buildCompassDescriptor());
        trafficLightOverlay = new TrafficLightOverlay(this.map, context);
        // Both traffic-light overlays are handed the same vehicle marker, so they track whatever
        // position addVehicleMarker gives it.
        trafficLightOverlay.setCarLocation(vehicleMarker);
        shrinkTrafficOverlay = new TrafficLightOverlayGroup(this.map);
        shrinkTrafficOverlay.updateCarLocation(vehicleMarker);
        regulationReason = new RegulationsReasonDelegate(this.map, context);
        multiRouteBubble = new RouteBubbleManager(this.map);

        if (HawaiiRouteStyleApollo.getInstance().useNewStyle()) {
            texturePaths = new String[]{
                    "map/nav_color_texture.png",
                    "map/nav_color_texture_night.png",
                    "map/nav_color_texture_unselected.png",
                    "map/nav_color_texture_unselected_night.png"
            };
            arrowTexturePath = "map/didi_hawaii_arrow_texture_new.png";
        }
        // Only the main line's drawer depends on the pass-point style. addRouteLine always builds
        // alternative lines with SplitRouteDrawer.
        if (HawaiiRouteStyleApollo.getInstance().isNewPassPointStyle()) {
            mainRouteLine = new SplitRouteDrawer(this.map, true);
        } else {
            mainRouteLine = new PlainRouteDrawer(this.map, true);
        }
        // 20 dp converted to pixels for the current screen. For example, a density of 3 gives 60
        // px, which setNavigationLineMargin adds to the right margin.
        if (HawaiiPaddingRuleApollo.getInstance().isEnabled()) {
            extraRightMargin = DisplayUtils.dip2px(context.getAndroidContext(), 20.0F);
        }
    }

    /**
     * Acts only when MvpApolloUtils.isArrowHidden() holds. At night with the line hidden, it
     * forces the arrow off whatever is requested. This drives setTurnArrowVisible, which is
     * separate from the arrow toggled in setPassPointVisible and the turn arrow replayed by
     * set3DArrowVisible.
     */
    private void setArrowVisible(boolean visible) {
        if (MvpApolloUtils.isArrowHidden() && mainRouteLine != null) {
            if (NightModeChecker.isNightMode()) {
                if (!this.lineVisible) {
                    mainRouteLine.setTurnArrowVisible(false);
                } else {
                    mainRouteLine.setTurnArrowVisible(visible);
                }
            } else {
                mainRouteLine.setTurnArrowVisible(visible);
            }
        }
    }

    /**
     * Shows or hides only the existing markers and skips null entries. It does not record the
     * value, so setLightsVisible is the entry point that keeps displayState in step.
     */
    private void setLightMarkersVisible(boolean visible) {
        if (lightMarkers != null && lightMarkers.size() > 0) {
            for (int i = 0; i < lightMarkers.size(); i++) {
                final o_2 light = lightMarkers.get(i);
                if (light != null) {
                    light.setVisible(visible);
                }
            }
        }
    }

    /**
     * Compares the map's G() value with the traffic-light hide level. The should-show checks below
     * fall back to this comparison when no per-overlay level is configured.
     */
    private boolean isLightZoomReached() {
        return this.map.G() >= HawaiiAnimOptApollo.getInstance().getTrafficLightHideLevel();
    }

    /**
     * Uses three tiers. When the c_2 check holds, the threshold is a fixed 15. Otherwise, if
     * MapLevelConfig is enabled, its camera level applies. Otherwise the shared hide level
     * applies. For example, with c_2 off, the config off and a hide level of 16, a G() of 15.5
     * returns false.
     */
    private boolean shouldShowCamera() {
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return this.map.G() >= 15;
        }

        if (MapLevelConfig.getInstance().isEnabled()) {
            return this.map.G() >= MapLevelConfig.getInstance().getCameraLevel();
        } else {
            return isLightZoomReached();
        }
    }

    /**
     * Same three tiers as shouldShowCamera, using the congestion level from MapLevelConfig.
     */
    private boolean shouldShowCongestion() {
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return this.map.G() >= 15;
        }

        if (MapLevelConfig.getInstance().isEnabled()) {
            return this.map.G() >= MapLevelConfig.getInstance().getCongestionLevel();
        } else {
            return isLightZoomReached();
        }
    }

    /**
     * Same tiers, but the fixed threshold under the c_2 check is 16 instead of 15.
     */
    private boolean shouldShowHawkEye() {
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return this.map.G() >= 16;
        }
        if (MapLevelConfig.getInstance().isEnabled()) {
            return this.map.G() >= MapLevelConfig.getInstance().getHawkeyeLevel();
        } else {
            return isLightZoomReached();
        }
    }

    /**
     * Same tiers, using the mission level from MapLevelConfig.
     */
    private boolean shouldShowMission() {
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return this.map.G() >= 15;
        }
        if (MapLevelConfig.getInstance().isEnabled()) {
            return this.map.G() >= MapLevelConfig.getInstance().getMissionLevel();
        } else {
            return isLightZoomReached();
        }
    }

    /**
     * Same tiers, using the risk-hint level from MapLevelConfig.
     */
    private boolean shouldShowRiskHint() {
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return this.map.G() >= 15;
        }
        if (MapLevelConfig.getInstance().isEnabled()) {
            return this.map.G() >= MapLevelConfig.getInstance().getRiskHintLevel();
        } else {
            return isLightZoomReached();
        }
    }

    /**
     * The main route reuses mainRouteLine and also hands its points to bestVision. Any other route
     * gets a fresh SplitRouteDrawer that is kept only if it produced a main polyline. The focus is
     * applied only when mapPoint has a non-negative coordinate index and a location. A null
     * lat/lng still sets the focus, with a null car point.
     */
    private void addRouteLine(@NonNull IRouteEx route, boolean isMain,
                              MapRoutePoint mapPoint, MapRoutePoint intersectPoint) {
        HWLogWrapper.c("nv_v", "addPolyLine isMain = " + isMain + " , id = " + route.getRouteId().toString());
        if (isMain) {
            mainRouteLine.bindMainRoute(route, intersectPoint);
            if (mapPoint != null && mapPoint.getCoorIdx() >= 0 && mapPoint.getNaviLocation() != null) {
                NaviLatLng ngeoPoint = mapPoint.getNaviLocation().getLatLng();
                LatLng carPoint = null;
                if (ngeoPoint != null) {
                    carPoint = new LatLng(ngeoPoint.getLat(), ngeoPoint.getLng());
                }
                mainRouteLine.setFocus(mapPoint.getCoorIdx(), carPoint);
            }
            // The common-model points are copied into outer-model LatLng objects, because
            // bestVision takes that type. An empty or null point list leaves bestVision's previous
            // route untouched.
            List<com.didi.common.map.model.LatLng> mainRoutePoints = route.getRoutePoints();
            if (mainRoutePoints != null && !mainRoutePoints.isEmpty()) {
                List<LatLng> routePoints = new ArrayList<>();
                for (com.didi.common.map.model.LatLng point : mainRoutePoints) {
                    routePoints.add(new LatLng(point.latitude, point.longitude));
                }
                if (bestVision != null) {
                    bestVision.setRoutePoints(routePoints);
                    bestVision.setMainRoute(mainRouteLine);
                }
            }
        } else {
            // Night mode comes from the cached isNight, so lines built before updateDayNight runs
            // pick up the change there.
            RouteLineBase subRouteLine = new SplitRouteDrawer(map, false);
            subRouteLine.setNightMode(isNight);
            subRouteLine.bindRoute(route);
            if (subRouteLine.getMainLine() != null) {
                w_2 polyline = subRouteLine.getMainLine();
                // The width comes from the vision option when it is active and from the navigation
                // options otherwise.
                if (HawaiiVisionApollo.getInstance().isOpt()) {
                    polyline.r(HawaiiVisionApollo.getInstance().getRouteWidth());
                } else {
                    polyline.r(naviContext.getNaviOption().getMainRouteLineWidth());
                }
                // Reads the light-bubble flag, which setPassPointVisible writes. Lines added
                // earlier are not changed when that flag changes later.
                polyline.m(displayState.isLightBubbleVisible());

                if (mapPoint != null && mapPoint.getCoorIdx() >= 0 && mapPoint.getNaviLocation() != null) {
                    NaviLatLng ngeoPoint = mapPoint.getNaviLocation().getLatLng();
                    LatLng carPoint = null;
                    if (ngeoPoint != null) {
                        carPoint = new LatLng(ngeoPoint.getLat(), ngeoPoint.getLng());
                    }
                    polyline.h(mapPoint.getCoorIdx(), carPoint);
                }
                // The line-visible flag is applied to a new alternative line only in night mode.
                // In day mode the line keeps the drawer's default, and setMainRouteVisible updates
                // it on the next change.
                if (NightModeChecker.isNightMode()) {
                    subRouteLine.setVisible(this.lineVisible);
                }
                // A line whose getMainLine() is null is dropped here, so later lookups by id in
                // updateTraffic will not find that route.
                subRouteLines.add(subRouteLine);
            }
        }
    }

    /*转弯箭头数据*/
    private void addTurnArrow(int index, int actionLength, int maxActionLength, int maxPreActionLength, int offsetRatio) {
        HWLogWrapper.c("nv", "addTurnArrow:index=" + index + ",length=" + actionLength + ",maxActionLength=" + maxActionLength
                + ",maxPreActionLength=" + maxPreActionLength + ",offsetRatio=" + offsetRatio);

        if (mainRouteLine != null) {
            if (displayState.isTrafficLightLayerVisible()) {
                mainRouteLine.addTurnArrow(index, actionLength, maxActionLength, maxPreActionLength, offsetRatio);
            } else {
                mainRouteLine.addTurnArrow(-1, 0, 0, 0, 0);
            }
        }
    }

    /* 添加icon */
    private void addVehicleMarker(int naviStatus, com.didi.common.map.model.LatLng position, float angle) {
        if (position == null) {
            return;
        }
        this.naviStatus = naviStatus;

        if (!vehicleMarkerAdded) {
            vehicleMarker.m(buildVehicleIcon(naviStatus));
            vehicleMarker.n(true);

            LatLng target = new LatLng(position.latitude, position.longitude);
            vehicleMarker.u(target, angle);
            vehicleMarker.o(99);

            GeoPoint point = MapUtil.getGeoPointFromLatLng(target);
            map.z(point.getLatitudeE6(),
                    point.getLongitudeE6());
            vehicleMarkerAdded = true;
            HWLogWrapper.c("nv_v", "addVehicleMarker:" + vehicleMarker.toString() + "@" + position);
        }
    }

    /* 相机是否可被显示 */
    private boolean isCameraAllowed() {
        if (NightModeChecker.isNightMode()) {
            return displayState.isRouteTrafficVisible() && !this.isOverviewMode && this.lineVisible;
        } else {
            return displayState.isRouteTrafficVisible() && !this.isOverviewMode;
        }
    }

    /* 拥堵气泡是否可被显示 */
    private boolean isCongestionAllowed() {

        return shouldShowCongestion() && canShowIcon(false);
    }

    /* 鹰眼是否可被显示 */
    private boolean isHawkEyeAllowed() {
        return shouldShowHawkEye() && canShowIcon(true);
    }

    /**
     * Reads the fullscreen-light flag written by setMainRouteBubbleVisible.
     */
    private boolean isMainRouteBubbleAllowed() {
        if (NightModeChecker.isNightMode()) {
            return displayState.isFullscreenLightVisible()
                    && !this.isOverviewMode && this.lineVisible;
        } else {
            return displayState.isFullscreenLightVisible()
                    && !this.isOverviewMode;
        }
    }

    /* 元素是否可被显示 */
    private boolean isMissionAllowed() {
        return shouldShowMission() && canShowIcon(false);
    }

    /* 风险提示是否可以被显示 */
    private boolean isRiskHintAllowed() {
        return shouldShowRiskHint() && canShowIcon(true);
    }


    // 地图自定义路名是否可以显示
    private boolean isRouteNameAllowed() {
        if (NightModeChecker.isNightMode()) {
            return displayState.isRemoteLightVisible() && !this.isOverviewMode && this.lineVisible;
        } else {
            return displayState.isRemoteLightVisible() && !this.isOverviewMode;
        }
    }

    /* 元素是否可被显示 */
    private boolean canShowIcon(boolean ignoreNetworkCheck) {
        boolean result = (this.naviStatus == 3 || this.naviStatus == 1);
        if (com.didi.hawaii.utils.c_2.a().b() && !ignoreNetworkCheck) {
            result = true;
        }
        if (NightModeChecker.isNightMode()) {
            return result && !this.isOverviewMode && this.lineVisible;
        } else {
            return result && !this.isOverviewMode;
        }
    }

    /**
     * The mode must be stored before buildVehicleIcon runs, because the icon choice reads it.
     * updateLocationStatus passes 4 to get the gray locator and 1 otherwise.
     */
    private void applyLocationStatus(int mode, int naviStatus) {
        displayState.setLightMode(mode);
        vehicleMarker.m(buildVehicleIcon(naviStatus));
        this.naviStatus = naviStatus;
    }

    /**
     * Each marker is removed from cameraDisplay's collide set before it is removed from the map.
     * If anything throws mid-loop, the error is logged, the rest of the loop is skipped and the
     * list is not cleared.
     */
    private void clearLights() {
        HWLogWrapper.c("nv", "clearLights in = " + lightMarkers.size());
        try {
            if (lightMarkers != null && lightMarkers.size() > 0) {
                for (int i = 0; i < lightMarkers.size(); i++) {
                    final o_2 light = lightMarkers.get(i);
                    if (light != null) {
                        cameraDisplay.removeExternalCollideMarker(light);
                        light.remove();
                    }
                }
                lightMarkers.clear();
                HWLogWrapper.c("nv", "clearLights out = " + lightMarkers.size());
            }
        } catch (Exception pE) {
            HWLogWrapper.c("nv", "clearLights error = " + pE.getMessage());
        }
    }

    /**
     * The main line is reset but kept, since it is final. Alternative lines are reset and dropped
     * through the iterator, which allows removal while looping. The multi-route bubbles and
     * regulation icons go with them because they belong to the old route set.
     */
    private void clearRouteOverlays() {
        if (mainRouteLine != null) {
            mainRouteLine.reset();
        }
        Iterator<RouteLineBase> iterator = subRouteLines.iterator();
        while (iterator.hasNext()) {
            RouteLineBase polyline = iterator.next();
            if (polyline != null) {
                polyline.reset();
            }
            iterator.remove();
        }
        if (multiRouteBubble != null) {
            multiRouteBubble.clear();
        }
        if (regulationReason != null) {
            regulationReason.clearReasonIcons();
        }
    }

    /**
     * Mode 4 gives the gray locator. Any other mode gives the normal locator, also keyed by
     * isNight and carBeamEnabled. Both pass true only for status 1. Callers must rebuild the icon
     * after changing any of these inputs, as applyLocationStatus and updateDayNight do.
     */
    private com.didi.map.outer.model.a_2 buildVehicleIcon(int naviStatus) {
        int mode = displayState.getLightMode();
        if (mode == 4) {
            return LocatorIconCache.getGrayLocator(naviContext.getAndroidContext(), naviStatus == 1 ? true : false);
        } else {
            return LocatorIconCache.getLocatorIcon(naviContext.getAndroidContext(), naviStatus == 1 ? true : false, this.isNight, this.carBeamEnabled);
        }
    }

    /**
     * Moves the guide line end, then reapplies the stored guide flag so the new position follows
     * the current visibility.
     */
    private void updateGuideLine(@NonNull com.didi.common.map.model.LatLng end) {
        guideLineOverlay.updateLocation(end, map);
        setGuideVisible(displayState.isGuideLineVisible());
    }

    /**
     * Runs only when the bubble is null, and is called only from the constructor. It starts hidden
     * through setCurRouteNameVisible, which also clears the camera flag. It sits 96 dp from its
     * anchor until changeRoadNamePosition, and its measured height goes to bestVision.
     */
    private void initCurRouteNameOverlay() {
        if (curRouteNameOverlay == null) {
            Drawable whiteDrawable = ContextCompat.getDrawable(naviContext.getAndroidContext(), R.drawable.cur_road_name_white_bg);
            Drawable blackDrawable = ContextCompat.getDrawable(naviContext.getAndroidContext(), R.drawable.cur_road_name_night_bg);

            curRouteNameOverlay = new TipBubbleView(map.U(), 0xFF666666, 0xFFCCCCCC, whiteDrawable, blackDrawable);
            setCurRouteNameVisible(false);
            curRouteNameOverlay.setOffset(DisplayUtil.dpToPx(naviContext.getAndroidContext(), 96.0F));

            float roadNameHight = curRouteNameOverlay.getHeight();
            bestVision.setRoadNameHight(roadNameHight);
        }
    }

    /**
     * Places the car once, with status 5 and the angle mirrored as 360 minus the input. For
     * example, 90 becomes 270 and 0 becomes 360. Calling addVehicleMarker also overwrites the
     * cached naviStatus with 5.
     */
    private void placeVehicleAtStart(com.didi.common.map.model.LatLng startPoint, float angle) {
        if (!vehicleMarkerAdded && startPoint != null) {
            addVehicleMarker(5, new com.didi.common.map.model.LatLng(startPoint.latitude, startPoint.longitude), 360 - angle);
            vehicleMarker.q(false);
        }
    }

    /**
     * 是否允许设置矢量放大图的可见圆角
     */
    private boolean isVecEnlargeEnabled() {
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.f("global_map_driver_fix_toggle");
        if (toggle.a()) {
            return toggle.c().b("vec_radius", Integer.valueOf(1)).intValue() == 1;
        } else {
            return true;
        }
    }

    /**
     * 设置转弯引导箭头的可见性
     */
    private void set3DArrowVisible(boolean visible) {
        HWLogWrapper.c("nv", "set3DArrowVisible = " + visible);
        displayState.setTrafficLightLayerVisible(visible);
        addTurnArrow(turnIndex, turnActionLength, turnMaxActionLength,
                turnMaxPreActionLength, turnOffsetRatio);
    }

    /**
     * 设置途经点的可见性
     */
    private void setPassPointVisible(boolean visible) {
        displayState.setLightBubbleVisible(visible);

        if (mainRouteLine != null) {
            mainRouteLine.setArrowVisible(visible);
        }
    }

    /**
     * 控制导航中，主路上的拥堵节点气泡可见性
     */
    private void setBubbleVisible(boolean visible, LableMarkerManager.BubblesSwitch bubbleSwitch) {
        if (displayState.isTrafficLightIconVisible()) {
            this.map.D().setVisible(visible);
            this.map.D().setBubblesSwitch(bubbleSwitch);
        } else {
            this.map.D().setVisible(false);
        }
    }

    /**
     * Passes the same value to both E() toggles. Every caller in this class passes false.
     */
    private void setMapGestureEnabled(boolean enabled) {
        HWLogWrapper.c("nv", "setMapGestureRule = " + enabled);
        this.map.E().a(enabled);
        this.map.E().b(enabled);
    }

    private void setRegulationReasonVisible(boolean visible) {
        if (regulationReason != null) {
            regulationReason.setVisible(visible);
        }
    }

    /**
     * 控制导航中，主路上的拥堵节点气泡可见性
     */
    private void setRouteBubbles(boolean visible, LableMarkerManager.BubblesSwitch bubbleSwitch) {

        if (NightModeChecker.isNightMode()) {
            if (!this.lineVisible) {
                displayState.setTrafficLightIconVisible(false);
                setBubbleVisible(false, bubbleSwitch);
            } else {
                displayState.setTrafficLightIconVisible(visible);
                setBubbleVisible(visible, bubbleSwitch);
            }
        } else {
            displayState.setTrafficLightIconVisible(visible);
            setBubbleVisible(visible, bubbleSwitch);
        }

    }

    /**
     * 设置红绿灯面板的可见性
     */
    private void setTrafficOverlaysVisible(boolean visible) {
        if (trafficLightOverlay != null) {
            this.trafficLightOverlay.setVisible(visible);
        }
        if (shrinkTrafficOverlay != null) {
            this.shrinkTrafficOverlay.setTrafficLightEnabled(visible);
        }
    }

    /**
     * A null marker is ignored, and anything thrown by the map's business-marker layer is
     * swallowed without logging.
     */
    @Override
    public void addBusinessMarker(o_2 marker) {
        if (marker != null) {
            try {
                map.V().addBusinessMarker(marker);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Replaces every existing light marker. Null or empty input just clears them. Markers are
     * centred with anchor 0.5, 0.5, are not clickable, and start visible only when the zoom tier
     * is reached (and, at night, the line is shown). This method does not update the stored
     * light-event flag.
     */
    @Override
    public void addLights(List<com.didi.common.map.model.LatLng> points) {
        HWLogWrapper.c("nv", "addLights in = " + (points != null ? points.size() : 0));
        clearLights();

        this.lightManager.setNightMode(this.isNight);

        com.didi.map.outer.model.a_2 defaultIcon = this.lightManager.getIconDescriptor();
        boolean visible = this.isLightZoomReached();
        if (NightModeChecker.isNightMode()) {
            visible = visible && this.lineVisible;
        }
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                com.didi.common.map.model.LatLng latLng = points.get(i);
                LatLng centerPoint = new LatLng(latLng.latitude, latLng.longitude);
                com.didi.map.outer.model.q_2 opt = new com.didi.map.outer.model.q_2().position(centerPoint)
                        .r(defaultIcon).b(0.5f, 0.5f);
                opt.c(true);
                opt.h(true);
                opt.is3D(false);
                opt.zIndex(0.0f);
                opt.B(true);
                opt.visible(visible);
                final o_2 ml = map.a(opt);
                if (ml != null) {
                    ml.setClickable(false);
                    lightMarkers.add(ml);
                    cameraDisplay.addExternalCollideMarker(ml);
                }
            }
            HWLogWrapper.c("nv", "addLights out = " + points.size());
        }
    }

    /**
     * Switches every overlay for a new navigation status. Status 5 resets the map and hides almost
     * everything. Any other status gets a common setup and then branches on 2 or 22, on 4, or on 3
     * or 1. Statuses outside these get only the common setup.
     */
    @Override
    public void changeNaviStatus(int naviStatus) {
        // 更新位于各UI组建上的naviStatus信息
        this.naviStatus = naviStatus;
        bestVision.setNaviStatus(naviStatus);

        // change gps overlay
        if (naviStatus == 5) {
            vehicleMarker.m(buildVehicleIcon(naviStatus));
            map.K();
            MapStyle.applyStyle(map, false);
            map.stopAnimation();
            map.O(com.didi.map.outer.map.c_2.e((float) 0.0,
                    (float) 0.0));
            map.setDisplayFishBoneGrayBubbleOnly(false);
            map.H((float) 0);
            map.Q((float) 0);
            setAssistCompassMode(false);
            // Under the c_2 check, the camera, mission and congestion overlays are left as they
            // were.
            if (!com.didi.hawaii.utils.c_2.a().b()) {
                setCameraVisible(false);
                setMissionVisible(false);
                setCongestionVisible(false);
            }
            setHawkEyeVisible(false);
            setRiskHintVisible(false);
            setRouteBubbles(false, null);
            setRouteNameVisible(true);
            setCurRouteNameVisible(false);
            setMainRouteBubbleVisible(false);
            setGuideVisible(false);
            setPassPointVisible(false);
            set3DArrowVisible(false);
            setMapGestureEnabled(false);
        } else {
            map.K();
            map.stopAnimation();
            map.setDisplayFishBoneGrayBubbleOnly(true);
            setGuideVisible(naviContext.getNaviOption().isGuideLineEnable());

            // Every bubble category copies the main-route-bubble option, except traffic lights,
            // which are always on.
            bubblesSwitch.currentRouteBubbleVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.mainRouteBubbleVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.otherRouteBubbleVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.avoidCongestionBubbleVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.congestRoadBubbleVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.illegalParkVisible = naviContext.getNaviOption().isMainRouteBubbleVisible();
            bubblesSwitch.trafficLightVisible = true;
            setRouteBubbles(naviContext.getNaviOption().isMainRouteBubbleVisible(), bubblesSwitch);
            setPassPointVisible(false);
            // The arrow is turned on here for every status other than 5. The 2/22 branch below
            // turns it off again.
            set3DArrowVisible(true);
            setMapGestureEnabled(false);
            // In this branch, the camera, mission and congestion overlays show only under the c_2
            // check, each gated by its zoom tier.
            if (naviStatus == 2 || naviStatus == 22) {
                vehicleMarker.m(buildVehicleIcon(naviStatus));
                setAssistCompassMode(false);
                if (com.didi.hawaii.utils.c_2.a().b()) {
                    setCameraVisible(shouldShowCamera());
                    setMissionVisible(shouldShowMission());
                    setCongestionVisible(shouldShowCongestion());
                } else {
                    setCameraVisible(false);
                    setMissionVisible(false);
                    setCongestionVisible(false);
                }
                setHawkEyeVisible(false);
                setRiskHintVisible(false);
                setCurRouteNameVisible(false);
                setMainRouteBubbleVisible(false);
                setRouteNameVisible(true);
                set3DArrowVisible(false);
                setArrowVisible(true);
            } else if (naviStatus == 4) {
                vehicleMarker.m(buildVehicleIcon(naviStatus));
                setAssistCompassMode(false);
                if (!com.didi.hawaii.utils.c_2.a().b()) {
                    setCameraVisible(false);
                    setMissionVisible(false);
                    setCongestionVisible(false);
                }
                setHawkEyeVisible(false);
                setRiskHintVisible(false);
                setCurRouteNameVisible(false);
                setMainRouteBubbleVisible(false);
                setBubbleVisible(false, null);
                setRouteNameVisible(true);
                setArrowVisible(false);
            } else if (naviStatus == 3 || naviStatus == 1) {
                vehicleMarker.m(buildVehicleIcon(naviStatus));
                setAssistCompassMode(true);
                setCameraVisible(shouldShowCamera());
                setMissionVisible(shouldShowMission());
                setCongestionVisible(shouldShowCongestion());
                setHawkEyeVisible(shouldShowHawkEye());
                setRiskHintVisible(shouldShowRiskHint());
                setCurRouteNameVisible(naviContext.getNaviOption().isCurRouteNameVisible());
                setMainRouteBubbleVisible(naviContext.getNaviOption().isMainRouteBubbleVisible());
                setRouteNameVisible(false);
                setArrowVisible(false);
                map.M(renderDropFrameCount);
            }
        }
        // Runs for every status, so the light markers and the stored light-event flag always end
        // up following the zoom tier.
        setLightsVisible(this.isLightZoomReached());
    }

    @Override
    public void changeRoadNamePosition(int offset) {
        if (curRouteNameOverlay != null) {
            curRouteNameOverlay.setOffset(offset);
        }
    }

    @Override
    public void clearNaviOverlay() {
        clearRouteOverlays();
        setLightsVisible(false);
        clearLights();
        setCameraVisible(false);
        setMissionVisible(false);
        setHawkEyeVisible(false);
        setCongestionVisible(false);
        setRiskHintVisible(false);
        if (curRouteNameOverlay != null) {
            curRouteNameOverlay.removeFromParent();
            curRouteNameOverlay = null;
        }

        if (cameraDisplay != null) {
            cameraDisplay.clearCamera();
            cameraDisplay.onDestroy();
        }
        if (secondCameraDisplay != null) {
            secondCameraDisplay.clearCamera();
            secondCameraDisplay.onDestroy();
        }

        if (missionOverlay != null) {
            missionOverlay.clearAll();
        }
        if (hawkEyeOverlay != null) {
            hawkEyeOverlay.clearAll();
        }
        if (congestionOverlay != null) {
            congestionOverlay.clearAll();
        }
        if (riskHintOverlay != null) {
            riskHintOverlay.clearAll();
        }
    }

    @Override
    public void fullNavModeChange(boolean fullMode) {
        if (bestVision != null) {
            bestVision.fullNavModeChange(fullMode);
        }
    }

    @Override
    public Pair<Integer, Integer> getMultiRouteBubbleContent(long routeId) {
        if (multiRouteBubble != null) {
            return multiRouteBubble.getRouteDiff(routeId);
        }
        return null;
    }

    @Override
    public Activity getOwnerActivity() {
        if (map == null) {
            return null;
        }
        if (map.U() == null) {
            return null;
        }
        ViewParent parent = map.U().getParent();
        while (parent instanceof ViewGroup) {
            Context context = ((ViewGroup) parent).getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public boolean hideVecEnlarge(String dataId) {
        boolean visible = this.map.i(dataId, false);
        this.map.e(dataId);
        return visible;
    }

    @Override
    public boolean isInVisibleRect(LatLng latLng) {
        Point point = map.u().a(latLng);
        HWLogWrapper.c("NaviView", "isInVisibleRect point = " + point);
        if (point == null) {
            return false;
        }
        return point.x > 0 && point.x < map.getWidth() && point.y > 0 &&
                point.y < map.getHeight() && point.y >= bestVision.getMarginTop();
    }

    @Override
    public boolean isLineVisible() {
        if (mainRouteLine != null) {
            return mainRouteLine.isVisible();
        }
        return true;
    }

    @Override
    public boolean isRouteDisplayed() {
        if (mainRouteLine != null) {
            return mainRouteLine.isVisible();
        }
        return false;
    }

    @Override
    public boolean isVehicleDisplayed() {
        if (vehicleMarker != null) {
            return vehicleMarker.e();
        }
        return false;
    }

    @Override
    public void onChanged(boolean isZoom, boolean isReYaw) {
        if (this.isOverviewMode == isReYaw) {
            return;
        }

        this.isOverviewMode = isReYaw;

        if (curRouteNameOverlay != null) {
            if (isReYaw) {
                curRouteNameOverlay.updateVisibility(false);
            } else {
                curRouteNameOverlay.updateVisibility(displayState.isCameraVisible());
            }
        }

        if (this.isOverviewMode) {
            map.setRouteNameVisible(false);
        } else {
            if (displayState.isTrafficLightIconVisible()) {
                map.setRouteNameVisible(this.isRouteNameAllowed());
            } else {
                if (GlobalRouteNameApollo.getInstance().allow()) {
                    map.setRouteNameVisible(displayState.isRemoteLightVisible());
                } else {
                    map.setRouteNameVisible(true);
                }
            }
        }

        if (cameraDisplay != null) {
            if (this.isOverviewMode) {
                cameraDisplay.setVisibleCamera(false);
            } else {
                cameraDisplay.setVisibleCamera(this.isCameraAllowed());
            }
        }
        if (secondCameraDisplay != null) {
            if (this.isOverviewMode) {
                secondCameraDisplay.setVisibleCamera(false);
            } else {
                secondCameraDisplay.setVisibleCamera(this.isCameraAllowed());
            }
        }

        if (missionOverlay != null) {
            missionOverlay.updateZoomVisibility(this.isMissionAllowed());
        }
        if (hawkEyeOverlay != null) {
            hawkEyeOverlay.updateZoomVisibility(this.isHawkEyeAllowed());
        }
        if (congestionOverlay != null) {
            congestionOverlay.updateZoomVisibility(this.isCongestionAllowed());
        }
        if (riskHintOverlay != null) {
            riskHintOverlay.updateZoomVisibility(this.isRiskHintAllowed());
        }
        if (trafficLightOverlay != null) {
            trafficLightOverlay.updateMode(isZoom, isReYaw);
        }
        if (shrinkTrafficOverlay != null) {
            shrinkTrafficOverlay.updateVisibility(isZoom, isReYaw);
        }
        if (regulationReason != null) {
            regulationReason.onChanged(isZoom, isReYaw);
        }
    }


    @Override
    public void onGPSStatusChanged(int gpsStatus) {
        if (bestVision != null) {
            bestVision.onGPSStatusChanged(gpsStatus);
        }
    }

    @Override
    public void refreshCongestion(CongestionMarker descriptor) {
        this.congestionOverlay.updateBubbles(descriptor);
    }

    @Override
    public void refreshHawkEyes(HawkEyeMarker options) {
        this.hawkEyeOverlay.updateBubbles(options);
    }

    @Override
    public void removeBusinessMarker(o_2 marker) {
        if (marker != null) {
            try {
                map.V().removeBusinessMarker(marker.getId());
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void setAssistCompassMode(boolean assist) {
        bestVision.setFollow(assist);
    }

    @Override
    public void setCameraBubbleClickListener(ICameraBubbleClickListener clickListener) {
        if (cameraDisplay != null) {
            cameraDisplay.setOnBubbleClickListener(clickListener);
        }
    }

    @Override
    public void setCameraVisible(boolean visible) {
        displayState.setRouteTrafficVisible(visible);
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                cameraDisplay.setVisibleCamera(false);
                secondCameraDisplay.setVisibleCamera(false);
            } else {
                cameraDisplay.setVisibleCamera(visible);
                secondCameraDisplay.setVisibleCamera(visible);
            }
        } else {
            if (this.isOverviewMode) {
                cameraDisplay.setVisibleCamera(false);
                secondCameraDisplay.setVisibleCamera(false);
            } else {
                cameraDisplay.setVisibleCamera(visible);
                secondCameraDisplay.setVisibleCamera(visible);
            }
        }
    }

    @Override
    public void setCongestionVisible(boolean visible) {
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                congestionOverlay.updateZoomVisibility(false);
            } else {
                congestionOverlay.updateZoomVisibility(visible && this.isCongestionAllowed());
            }
        } else {
            if (this.isOverviewMode) {
                congestionOverlay.updateZoomVisibility(false);
            } else {
                congestionOverlay.updateZoomVisibility(visible && this.isCongestionAllowed());
            }
        }
    }

    @Override
    public void setCurRouteNameVisible(boolean visible) {
        displayState.setCameraVisible(visible);
        if (NightModeChecker.isNightMode()) {
            if (curRouteNameOverlay != null) {
                if (this.isOverviewMode || !this.lineVisible) {
                    curRouteNameOverlay.updateVisibility(false);
                } else {
                    curRouteNameOverlay.updateVisibility(visible);
                }
            }
        } else {
            if (curRouteNameOverlay != null) {
                if (this.isOverviewMode) {
                    curRouteNameOverlay.updateVisibility(false);
                } else {
                    curRouteNameOverlay.updateVisibility(visible);
                }
            }
        }
    }

    @Override
    public void setEnableCarBeam(boolean enableCarBeam) {
        this.carBeamEnabled = enableCarBeam;
        if (bestVision != null) {
            bestVision.setEnableCarBeam(enableCarBeam);
        }
    }

    @Override
    public void setForceMapNorth(boolean isForce) {
        if (bestVision != null) {
            bestVision.setForceMapNorth(isForce);
        }
    }

    @Override
    public void setGuideVisible(boolean visible) {
        displayState.setGuideLineVisible(visible);
        guideLineOverlay.setTrafficEnabled(visible);
    }

    @Override
    public void setHawkEyeBubbleListener(HawkEyeMarker options, MarkerClickListener clickListener) {
        hawkEyeOverlay.setClickListener(options, clickListener);
    }

    @Override
    public void setHawkEyeVisible(boolean visible) {
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                hawkEyeOverlay.updateZoomVisibility(false);
            } else {
                hawkEyeOverlay.updateZoomVisibility(visible && this.isHawkEyeAllowed());
            }
        } else {
            if (this.isOverviewMode) {
                hawkEyeOverlay.updateZoomVisibility(false);
            } else {
                hawkEyeOverlay.updateZoomVisibility(visible && this.isHawkEyeAllowed());
            }
        }
    }

    @Override
    public void setLightsVisible(boolean visible) {
        displayState.setTrafficLightEventVisible(visible);
        if (NightModeChecker.isNightMode()) {
            if (!this.lineVisible) {
                setLightMarkersVisible(false);
            } else {
                setLightMarkersVisible(visible);
            }
        } else {
            setLightMarkersVisible(visible);
        }
    }

    @Override
    public void setLocatorBitmap(Bitmap locatorBit, Bitmap driveWayBit) {
    }

    @Override
    public void setLineVisible(boolean isLineVisible) {
        boolean visibilityChanged = this.lineVisible != isLineVisible;
        this.lineVisible = isLineVisible;

        setMainRouteVisible(isLineVisible);
        cameraDisplay.setVisibleCamera(isLineVisible && this.isCameraAllowed());
        secondCameraDisplay.setVisibleCamera(isLineVisible && this.isCameraAllowed());
        missionOverlay.updateZoomVisibility(isLineVisible && this.isMissionAllowed());
        hawkEyeOverlay.updateZoomVisibility(isLineVisible && this.isHawkEyeAllowed());
        congestionOverlay.updateZoomVisibility(isLineVisible && this.isCongestionAllowed());
        riskHintOverlay.updateZoomVisibility(isLineVisible && this.isRiskHintAllowed());
        map.setRouteNameVisible(isLineVisible && this.isRouteNameAllowed());
        bubblesSwitch.mainRouteBubbleVisible = isLineVisible && this.isMainRouteBubbleAllowed();
        setLightMarkersVisible(isLineVisible && displayState.isTrafficLightEventVisible());
        setTrafficOverlaysVisible(isLineVisible);
        setRegulationReasonVisible(isLineVisible);
        if (multiRouteBubble != null) {
            multiRouteBubble.setBubbleVisible(isLineVisible);
        }
        if (visibilityChanged && bestVision != null) {
            bestVision.tryDoBestView();
        }
    }

    @Override
    public void setMainRouteBubbleVisible(boolean visible) {
        displayState.setFullscreenLightVisible(visible);
        boolean isMainRouteBubbleVisible = displayState.isFullscreenLightVisible();
        if (NightModeChecker.isNightMode()) {
            if (!this.lineVisible) {
                bubblesSwitch.mainRouteBubbleVisible = false;
            } else {
                bubblesSwitch.mainRouteBubbleVisible = isMainRouteBubbleVisible;
            }
        } else {
            bubblesSwitch.mainRouteBubbleVisible = isMainRouteBubbleVisible;
        }
        setBubbleVisible(true, bubblesSwitch);
    }

    @Override
    public void setMainRouteVisible(boolean isLineVisible) {
        if (displayState.isArrowVisible() == isLineVisible) {
            return;
        }

        displayState.setArrowVisible(isLineVisible);

        if (mainRouteLine != null) {
            mainRouteLine.setVisible(isLineVisible);
        }
        if (!subRouteLines.isEmpty()) {
            for (RouteLineBase line : subRouteLines) {
                line.setVisible(isLineVisible);
            }
        }
    }

    @Override
    public void setMissionBubbleListener(HawkEyeMarker options, MarkerClickListener clickListener) {
        missionOverlay.setClickListener(options, clickListener);
    }

    @Override
    public void setMissionVisible(boolean visible) {
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                missionOverlay.updateZoomVisibility(false);
            } else {
                missionOverlay.updateZoomVisibility(visible && this.isMissionAllowed());
            }
        } else {
            if (this.isOverviewMode) {
                missionOverlay.updateZoomVisibility(false);
            } else {
                missionOverlay.updateZoomVisibility(visible && this.isMissionAllowed());
            }
        }
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (this.extraRightMargin > 0 && map.U() != null) {
            right += this.extraRightMargin;
        }

        bestVision.setMargin(left, top, right, bottom);
        map.m(right, left, bottom, top);
        if (HawaiiVisionApollo.getInstance().isOpt()) {
            map.h(right);
        }
    }

    @Override
    public void setOnLineVisibleChangedListener(OnLineVisibleChangedListener visibleListener) {
        if (mainRouteLine != null) {
            mainRouteLine.setVisibleChangedListener(visibleListener);
        }
    }

    @Override
    public void setRiskHintVisible(boolean visible) {
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                riskHintOverlay.updateZoomVisibility(false);
            } else {
                riskHintOverlay.updateZoomVisibility(visible && this.isRiskHintAllowed());
            }
        } else {
            if (this.isOverviewMode) {
                riskHintOverlay.updateZoomVisibility(false);
            } else {
                riskHintOverlay.updateZoomVisibility(visible && this.isRiskHintAllowed());
            }
        }
    }

    @Override
    public void setRouteNameVisible(boolean visible) {
        displayState.setRemoteLightVisible(visible);
        boolean remoteLightVisible = displayState.isRemoteLightVisible();
        if (NightModeChecker.isNightMode()) {
            if (this.isOverviewMode || !this.lineVisible) {
                map.setRouteNameVisible(false);
            } else {
                if (displayState.isTrafficLightIconVisible()) {
                    map.setRouteNameVisible(remoteLightVisible);
                } else {
                    if (GlobalRouteNameApollo.getInstance().allow()) {
                        map.setRouteNameVisible(remoteLightVisible);
                    } else {
                        map.setRouteNameVisible(true);
                    }
                }
            }
        } else {
            if (this.isOverviewMode) {
                map.setRouteNameVisible(false);
            } else {
                if (displayState.isTrafficLightIconVisible()) {
                    map.setRouteNameVisible(remoteLightVisible);
                } else {
                    if (GlobalRouteNameApollo.getInstance().allow()) {
                        map.setRouteNameVisible(remoteLightVisible);
                    } else {
                        map.setRouteNameVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void setTempBottomMargin(int tempBottomMargin) {
        if (bestVision != null) {
            bestVision.setTempBottomMargin(tempBottomMargin);
        }
    }

    @Override
    public boolean setVecEnlargeData(String dataId, @NonNull byte[] data, long timestamp, int type) {
        HWLogWrapper.c("nv_v", "[setVecEnlargeData] setVecEnlargeData"
                + " with version: " + type + ", key:" + dataId);

        try {
            if (isVecEnlargeEnabled()) {
                if (type != 1
                        && VecEnlargeConfig.visibleCorner > 0.0f
                        && VecEnlargeConfig.visibleCorner < 1.0f
                        && map != null) {
                    map.setVecEnlargeVisibleCorner(VecEnlargeConfig.visibleCorner);
                }
            }
        } catch (Throwable e) {
            HWLogWrapper.c("nv_v", "[setVecEnlargeData] setVecEnlargeVisibleCorner exp " + e);
        }

        if (type == 3) {
            return this.map.s(dataId, data, timestamp);
        }
        return this.map.t(dataId, data, timestamp);
    }

    @Override
    public void setVecEnlargeVisibleArea(int corners, int mode, int factor, int radius, float border) {
        this.map.setVecEnlargeVisibleArea(corners, mode, factor, radius, border);
    }

    @Override
    public boolean showVecEnlarge(String dataId, int corners, int mode, int factor, int radius, float border, byte[] data, int version) {
        HWLogWrapper.c("nv_v", "[showVecEnlarge] showVecEnlarge with version: " + version);

        if (data == null) {
            return false;
        }

        this.map.setVecEnlargeVisibleArea(corners, mode, factor, radius, border);

        if (version == 3) {
            HWLogWrapper.c("nv_v", "[showVecEnlarge] setVecEnlargeData"
                    + " setVecData = " + this.map.s(dataId, data, data.length)
                    + " key = " + dataId);
        } else {
            HWLogWrapper.c("nv_v", "[showVecEnlarge] setVecEnlargeData"
                    + " setVecData = " + this.map.t(dataId, data, data.length)
                    + " key = " + dataId);
        }
        return this.map.i(dataId, true);
    }

    @Override
    public void startNavi(@NonNull IRouteEx route) {
        updateGuideLine(route.getEnd().getLatLng());

        placeVehicleAtStart(route.getStart().getLatLng(),
                0.0F);
        map.h(10);

        if (this.bestVision != null) {
            this.bestVision.start(route);
        }
    }

    @Override
    public void stopNavi() {
        if (bestVision != null) {
            bestVision.destroy();
        }

        clearNaviOverlay();

        MapStyle.applyDefaultStyle(map);
        vehicleMarker.n(false);

        map.d();

        setMapGestureEnabled(false);
        map.stopAnimation();
        map.moveCamera(com.didi.map.outer.map.c_2.e((float) 0,
                (float) 0));

        trafficLightOverlay.destroy();
        shrinkTrafficOverlay.destroy();
        if (regulationReason != null) {
            regulationReason.destroy();
        }
    }


    @Override
    public void beginYawReq() {
    }

    @Override
    public void finishYawReq(boolean flag) {
    }

    @Override
    public void followMyLocation(boolean flag) {
    }

    @Override
    public void pauseNavi() {
    }

    @Override
    public void resumeNavi() {
    }

    @Override
    public void setIsFullNavMode(boolean isFullNavMode) {
    }

    @Override
    public void updateCameras(boolean isAdd, List<INaviCamera> cams) {
        if (isAdd) {
            cameraDisplay.addCamera(cams);
        } else {
            for (int i = 0; i < cams.size(); i++) {
                cameraDisplay.removeCamera(cams.get(i));
            }
        }
    }

    @Override
    public void updateCongestion(boolean isAdd, CongestionMarker descriptor) {
        if (isAdd) {
            this.congestionOverlay.showMarker(descriptor);
        } else {
            this.congestionOverlay.removeMarker(descriptor);
        }
    }

    @Override
    public void updateDayNight(boolean isNight) {
        this.isNight = isNight;

        map.w(isNight);
        lightManager.setNightMode(isNight);
        vehicleMarker.p(lightManager.buildCompassDescriptor());

        cameraDisplay.toggleCameraDayNight(isNight);
        hawkEyeOverlay.setNightMode(isNight);
        missionOverlay.setNightMode(isNight);
        congestionOverlay.setNightMode(isNight);
        riskHintOverlay.setNightMode(isNight);

        if (curRouteNameOverlay != null) {
            curRouteNameOverlay.setSelected(isNight);
        }

        if (mainRouteLine != null) {
            mainRouteLine.setNightMode(isNight);
        }
        if (!subRouteLines.isEmpty()) {
            for (RouteLineBase line : subRouteLines) {
                line.setNightMode(isNight);
            }
        }
        vehicleMarker.m(buildVehicleIcon(naviStatus));

        if (regulationReason != null) {
            regulationReason.toggleDayNight(isNight);
        }
    }

    @Override
    public void updateHawkEyes(boolean isAdd, HawkEyeMarker options) {
        if (isAdd) {
            this.hawkEyeOverlay.showMarker(options);
        } else {
            this.hawkEyeOverlay.removeMarker(options);
        }
    }

    @Override
    public void updateIntersection(IntersectionEvent event) {
        bestVision.setIntersectionInfo(event);
        if (curRouteNameOverlay != null) {
            if (TextUtils.isEmpty(event.getRoadName())) {
                curRouteNameOverlay.updateVisibility(false);
                this.map.D().callBackCurRouteName("unknown");
            } else {
                this.map.D().callBackCurRouteName(event.getRoadName());
                curRouteNameOverlay.setText(event.getRoadName());
                if (this.isOverviewMode) {
                    curRouteNameOverlay.updateVisibility(false);
                } else {
                    curRouteNameOverlay.updateVisibility(displayState.isCameraVisible());
                }
            }
        }

        if (event.getIntersection() == 60 ||
                event.getIntersection() == 61 ||
                event.getIntersection() == 62) {
            turnIndex = -1;
            turnActionLength = 0;
            turnMaxActionLength = 0;
            turnMaxPreActionLength = 0;
            turnOffsetRatio = 0;
            addTurnArrow(-1, 0, 0, 0, 0);
        } else {
            turnIndex = event.getIndex();
            turnActionLength = event.getActionLength();
            turnMaxActionLength = event.getMaxActionLength();
            turnMaxPreActionLength = event.getMaxPreActionLength();
            turnOffsetRatio = event.getOffsetRatio();
            addTurnArrow(event.getIndex(),
                    event.getActionLength(),
                    event.getMaxActionLength(),
                    event.getMaxPreActionLength(),
                    event.getOffsetRatio());
        }
    }

    @Override
    public void updateLocation(INaviLocation naviLocation) {
        com.didi.common.map.model.LatLng carPos = null;
        float carAngle = 0.0f;
        if (naviLocation != null && naviLocation.getLatLng() != null) {
            carPos = naviLocation.getLatLng().getLatLng();
        }
        if (naviLocation != null) {
            carAngle = naviLocation.getAngle();
        }
        placeVehicleAtStart(carPos,
                carAngle);
        bestVision.updatePosition(naviLocation);
    }

    @Override
    public void updateLocationStatus(boolean isShow, int naviStatus) {
        if (isShow) {
            applyLocationStatus(4, naviStatus);
        } else {
            applyLocationStatus(1, naviStatus);
        }
    }

    @Override
    public void updateMatchLocation(BigInteger routeId, MatchLocationEvent location, int quality) {
        if (mainRouteLine != null
                && routeId.longValue() == mainRouteLine.getMainLineId()) {
            bestVision.updatePosition(location);

            DemoLocationMarker.onMatchLocation(map, location);

            if (mainRouteLine != null && location.getMatchIndex() >= 0) {
                INaviLatLng ngeoPoint = location.getLocation().getLatLng();
                LatLng focusPos = null;
                if (ngeoPoint != null) {
                    focusPos = new LatLng(ngeoPoint.getLat(),
                            ngeoPoint.getLng());
                }
                mainRouteLine.setFocus(location.getMatchIndex(), focusPos);
            }
            if (cameraDisplay != null) {
                cameraDisplay.handleCollide();
            }
            if (secondCameraDisplay != null) {
                secondCameraDisplay.handleCollide();
            }
            map.j();
        }
    }

    @Override
    public void updateMissions(boolean isAdd, HawkEyeMarker options) {
        if (isAdd) {
            this.missionOverlay.showMarker(options);
        } else {
            this.missionOverlay.removeMarker(options);
        }
    }

    @Override
    public void updateMultiRouteBubble(List<IRouteEx> routes, IRouteEx currentRoute) {
        if (multiRouteBubble != null) {
            multiRouteBubble.refreshRouteBubbles(this.naviContext.getAndroidContext(),
                    routes, currentRoute, true);
        }
    }

    @Override
    public void updateRiskHint(boolean isAdd, RiskHintMarker marker) {
        if (isAdd) {
            riskHintOverlay.showMarker(marker);
        } else {
            riskHintOverlay.removeMarker(marker);
        }
    }

    @Override
    public void updateRoutes(BigInteger currentId, List<IRouteEx> routes,
                             Map<BigInteger, MapRoutePoint> mapRoutePoints, MapRoutePoint intersectPoint) {
        clearRouteOverlays(); // 先清除地图路线所有图层

        int size = routes.size();
        IRouteEx currentRoute = null;
        for (int i = 0; i < size; i++) {
            IRouteEx route = routes.get(routes.size() - i - 1);
            boolean isMainRoute = currentId.equals(route.getRouteId());
            if (isMainRoute) {
                currentRoute = route;
            }
            MapRoutePoint mapPoint = null;
            if (mapRoutePoints != null) {
                mapPoint = mapRoutePoints.get(route.getRouteId());
            }
            addRouteLine(route, isMainRoute, mapPoint, intersectPoint);
        }

        if (multiRouteBubble != null) {
            multiRouteBubble.refreshRouteBubbles(this.naviContext.getAndroidContext(),
                    routes, currentRoute, false);
        }

        if (size > 1) {
            OmegaTracker.reportMultiRouteShow(currentRoute, routes);
            OmegaTracker.reportRouteEndDiff(currentRoute, routes);
        }

        if (trafficLightOverlay != null) {
            trafficLightOverlay.setRoute(currentRoute);
        }
        if (shrinkTrafficOverlay != null) {
            shrinkTrafficOverlay.setRoute(currentRoute);
        }
        if (regulationReason != null) {
            regulationReason.updateRoute(currentRoute);
        }
    }

    @Override
    public void updateTraffic(BigInteger routeId, INaviTrafficUpdater.ITrafficResponse trafficResponse) {
    }

    @Override
    public void updateTrafficLightEvent(TrafficLightEvent event, INaviEngine naviEngine) {
        if (event == null) {
            return;
        }

        if (event.isShrink()) {
            if (shrinkTrafficOverlay != null) {
                shrinkTrafficOverlay.onTrafficLightEvent(event, naviEngine);
            }
        } else {
            if (trafficLightOverlay != null) {
                trafficLightOverlay.onTrafficLightEvent(event, naviEngine);
            }
        }
    }

    @Override
    public void updateTrafficRegulationsEvent(RegulationsReasonEvent event) {
        if (regulationReason != null) {
            regulationReason.updateReasonEvent(event);
        }
    }

    @Override
    public void zoomToLeftRoute(List<com.didi.common.map.model.LatLng> remainingPoints,
            List<RouteSection> remainingSections, int passIndex, boolean forceChange) {
        List<com.didi.map.outer.model.k> options = new ArrayList<com.didi.map.outer.model.k>();
        if (remainingSections != null) {
            for (RouteSection section : remainingSections) {
                options.add((com.didi.map.outer.model.k) section.getMapElement());
            }
        }
        if (this.vehicleMarker.e()) {
            options.add(this.vehicleMarker);
        }

        List<LatLng> remainingList = new ArrayList<>();
        if (remainingPoints != null) {
            for (com.didi.common.map.model.LatLng point : remainingPoints) {
                LatLng pp = new LatLng(point.latitude, point.longitude);
                remainingList.add(pp);
            }
        }

        if (!subRouteLines.isEmpty()) {
            for (RouteLineBase line : subRouteLines) {
                List<LatLng> points = line.getRemainingPoints();
                if (points != null && !points.isEmpty()) {
                    remainingList.addAll(points);
                }
            }
        }

        if (mainRouteLine != null
                && mainRouteLine.isMainVisible()) {
            Rect rect = mainRouteLine.getBounds(passIndex);
            if (passIndex >= 0) {
                bestVision.zoomToPassIndex(remainingList, options, rect);
            } else {
                bestVision.zoomToLeftRoute(remainingList, options, rect);
            }
        } else {
            bestVision.zoomToLeftRoute(remainingList, options, null);
        }
    }

    @Override
    public void updateTraffic(boolean isMain, IRouteEx route, List<Integer> indexs, List<com.didi.common.map.model.LatLng> points) {
        HWLogWrapper.c("nv_t", "routeId = " + route.getRouteId() + ", updateTraffic indexs = " + indexs + " ;points = " + points);

        RouteLineBase lineBase = null;
        if (isMain) {
            lineBase = mainRouteLine;
        } else {
            if (!subRouteLines.isEmpty()) {
                for (RouteLineBase line : subRouteLines) {
                    if (line.getMainLineId() == route.getRouteId().longValue()) {
                        lineBase = line;
                        break;
                    }
                }

            }
        }

        if (lineBase != null) {
            lineBase.drawTraffic(route, indexs, points);
        }

        if (naviContext != null && trafficRenderer == null) {
            trafficRenderer = new TrafficDataTracker(naviContext.getAndroidContext());
        }
        if (trafficRenderer != null && lineBase != null) {
            trafficRenderer.matchRawIndexColors(indexs, lineBase.getMainLine());
        }
    }
}
