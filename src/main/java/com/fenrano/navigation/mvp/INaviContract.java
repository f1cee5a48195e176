/*
 * Defines the three roles of a model-view-presenter split for navigation. IPresenter is what
 * callers drive: start, pause, resume and stop, route changes, voice, and enlarged junction views.
 * IView draws onto the map: routes, the locator, traffic, cameras, event markers and junction
 * enlargements. IModel issues the route and traffic requests, and their results come back through
 * INaviPlanner and INaviTrafficUpdater callbacks. Routes are keyed by BigInteger ids throughout.
 * Several view updates carry an isFullLoad flag alongside the new data.
 */
package com.fenrano.navigation.mvp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.core.INaviLifecyle;
import com.fenrano.navigation.core.data.INormalEnlargeCallback;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.INaviEventListener;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.jni.swig.RGDIIntersection_RoadBookList;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.jni.swig.SpeedIconInfo;
import com.fenrano.navigation.route.IRouteProgress;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import listener.MarkerClickListener;
import route.RouteSection;

@Keep
public interface INaviContract
{
    /**
     * The rendering role. Each method draws onto the map, toggles an overlay's visibility, or
     * answers a query about what is shown, such as isLineVisible, isRouteDisplayed,
     * isInVisibleRect or getOwnerActivity.
     */
    interface IView
    {
        void updateMatchLocation(BigInteger routeId, MatchLocationEvent mle, int type);

        void addLights(List<LatLng> lightsList);

        void updateIntersection(IntersectionEvent ie);

        /**
         * Receives all routes in one call. It also gets a road point for each route, keyed by
         * route id, and a separate road point for the located position.
         */
        void updateRoutes(BigInteger routeId, List<IRouteEx> routes, Map<BigInteger, MapRoutePoint> currentRouteRoadId, MapRoutePoint locateRoadId);

        void zoomToLeftRoute(List<LatLng> points, List<RouteSection> passedRoutePoints, int startindex, boolean containTheLastPoint);

        void setLocatorBitmap(Bitmap arrowBitmap, Bitmap lightMapBitmap);

        /**
         * Two overloads. This one takes integer segment values and congestion points for one
         * route; the next one hands over a traffic response for the route with the given id.
         */
        void updateTraffic(boolean isFullLoad, IRouteEx route, List<Integer> segments, List<LatLng> congestionPoints);

        void updateTraffic(BigInteger routeId, INaviTrafficUpdater.ITrafficResponse resposne);

        void clearNaviOverlay();

        /**
         * Only updateCongestion carries isFullLoad; refreshCongestion takes just the marker.
         * CongestionMarker equality compares id, code and marker type.
         */
        void updateCongestion(boolean isFullLoad, CongestionMarker congestionMarker);

        void refreshCongestion(CongestionMarker congestionMarker);

        void setCongestionVisible(boolean visible);

        void updateLocation(INaviLocation location);

        void updateLocationStatus(boolean isValid, int status);

        void stopNavi();

        void resumeNavi();

        void pauseNavi();

        /**
         * Takes IRouteEx and is annotated non-null, while IPresenter.startNavi takes the base
         * IRoute.
         */
        void startNavi(@NonNull IRouteEx route);

        void finishYawReq(boolean isSuccess);

        void setForceMapNorth(boolean isForce);

        void updateCameras(boolean isFullLoad, List<INaviCamera> cameras);

        void setCameraVisible(boolean visible);

        void addBusinessMarker(o_2 marker);

        void removeBusinessMarker(o_2 marker);

        void beginYawReq();

        void setHawkEyeVisible(boolean visible);

        /**
         * HawkEyeMarker equality compares sequence id, index, marker type, position and route id,
         * so a refresh or update can match markers it has seen before.
         */
        void updateHawkEyes(boolean isFullLoad, HawkEyeMarker hawkeyeMaker);

        void refreshHawkEyes(HawkEyeMarker hawkeyeMaker);

        void setLightsVisible(boolean visible);

        void setGuideVisible(boolean visible);

        void setIsFullNavMode(boolean isFullMode);

        void changeNaviStatus(int status);

        void followMyLocation(boolean followMyLocation);

        void onGPSStatusChanged(int status);

        void changeRoadNamePosition(int type);

        void setAssistCompassMode(boolean isFollow);

        void fullNavModeChange(boolean isFullMode);

        void setMissionVisible(boolean visible);

        /**
         * Missions reuse HawkEyeMarker, the same type used for hawk-eye markers, and have their
         * own visibility and bubble-listener methods.
         */
        void updateMissions(boolean isFullLoad, HawkEyeMarker missionMarker);

        void setHawkEyeBubbleListener(HawkEyeMarker orig, MarkerClickListener listener);

        void setMissionBubbleListener(HawkEyeMarker orig, MarkerClickListener listener);

        void updateDayNight(boolean nightmode);

        void setLineVisible(boolean visible);

        Activity getOwnerActivity();

        void onChanged(boolean selectRouteChanged, boolean currentRouteChanged);

        void setNavigationLineMargin(int left, int top, int right, int bottom);

        /**
         * Returns whether the enlargement was shown. The shape string is the same kind of key that
         * setVecEnlargeData and hideVecEnlarge take.
         */
        boolean showVecEnlarge(String shape, int leftW, int topH, int rightW, int bottomH, float f, byte[] bom,
                               int enlargeMaxMeters);

        /**
         * enlargePic is annotated non-null; seqId and index travel with each piece of data for the
         * given shape.
         */
        boolean setVecEnlargeData(String shape, @NonNull byte[] enlargePic, long seqId, int index);

        boolean hideVecEnlarge(String shape);

        void setVecEnlargeVisibleArea(int left, int top, int right, int bottom, float ratio);

        /**
         * Takes the com.didi.map.outer.model LatLng, not the com.didi.common.map.model LatLng that
         * the rest of this contract uses.
         */
        boolean isInVisibleRect(com.didi.map.outer.model.LatLng latLng);

        boolean isLineVisible();

        void setOnLineVisibleChangedListener(OnLineVisibleChangedListener listener);

        /**
         * The route id is a long here, while the other route methods use BigInteger.
         */
        Pair<Integer, Integer> getMultiRouteBubbleContent(long routeId);

        void updateMultiRouteBubble(List<IRouteEx> multiNaviRoutes, IRouteEx selectRoute);

        void setTempBottomMargin(int margin);

        void setEnableCarBeam(boolean isOnMyLocation);

        void setMainRouteVisible(boolean visible);

        void setRouteNameVisible(boolean visible);

        void setMainRouteBubbleVisible(boolean visible);

        void setCurRouteNameVisible(boolean visible);

        void setRiskHintVisible(boolean visible);

        void updateRiskHint(boolean isFullLoad, RiskHintMarker riskHintMarker);

        void setCameraBubbleClickListener(ICameraBubbleClickListener cameraBubbleClickListener);

        boolean isRouteDisplayed();

        boolean isVehicleDisplayed();

        /**
         * Receives the engine together with the event, unlike the other event updates.
         */
        void updateTrafficLightEvent(TrafficLightEvent trafficLightEvent, INaviEngine playerEngine);

        void updateTrafficRegulationsEvent(RegulationsReasonEvent regulationsReasonEvent);
    }

    /**
     * The caller-facing controller. NaviFactory.createNaviPresenter returns a NaviPresenter built
     * from an INaviContext and MapLayerOptions.
     */
    interface IPresenter
    {
        void startNavi(IRoute route);

        void stopNavi();

        void resumeNavi();

        void pauseNavi();

        void changeRoute(IRoute route);

        void addBusinessMarker(o_2 marker);

        void removeBusinessMarker(o_2 marker);

        void changeNaviStatus(int status);

        void setForceMapNorth(boolean isForce);

        void changeRoadNamePosition(int type);

        void setNavigationLineMargin(int left, int top, int right, int bottom);

        void syncMsg2Psg(IRoute route, boolean isSync);

        void clearNaviViewOverlay();

        void setNaviLifeCyleCallback(INaviLifecyle naviLifeCycle);

        void setNaviEventListener(INaviEventListener naviEventListener);

        void updateAppAction(int appAction);

        void setLocatorBitmap(Bitmap arrowBitmap,  Bitmap lightMapBitmap);

        void setOverlayForBestVision(List<LatLng> points, List<RouteSection> pass);

        /**
         * Takes a single padding value. IView.zoomToLeftRoute instead takes a start index and a
         * last-point flag.
         */
        void zoomToLeftRoute(List<LatLng> left, List<RouteSection> passed, int padding);

        int getNextIntersectionCode();

        void playOpenningVoice();

        void playMannalVoice();

        void setDayNight(boolean daynight);

        int getRecentlyPassedIndex();

        boolean isNearTrafficLight(int index);

        void setEnableHandleMissionEvent(boolean isHand);

        void onChanged(boolean onChanged, boolean currentChanged);

        void setEnableCarBeamOutSide(boolean isOnMyLocation);

        void setLineVisible(boolean visible);

        void setOnLineVisibleChangedListener(OnLineVisibleChangedListener listener);

        /**
         * Registers a planner callback for one INaviPlanner request type.
         */
        void setCallbackByType(INaviPlanner.Type restoreRoutes, INaviPlanner.Callback callback);

        /**
         * Returns an int result for selecting the route with the given id; isAutoSelect is passed
         * along with the request.
         */
        int selectRoute(BigInteger selectRoutedId, boolean isAutoSelect);

        void destroy();

        RGDIIntersection_RoadBookList getIntersectionEvents();

        /**
         * Returns the distance between two route points as an int.
         */
        int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t src, RGMapRoutePoint_t dst);

        /**
         * The result arrives through normalEnlargeCallback, not as a return value.
         */
        void getNormalEnlarge(String shape, String icon, INormalEnlargeCallback normalEnlargeCallback);

        /**
         * Unlike IView.showVecEnlarge, this takes an icon string and returns a VecShowRes instead
         * of a boolean.
         */
        VecShowRes showVecEnlarge(String shape, String icon, int leftW, int rightH, int rightW, int bottomH, float f, int enlargeMax);

        boolean hideVecEnlarge(String shape, String icon);

        /**
         * Passes the screen width and height for enlargement sizing.
         */
        void setNaviEngineVecEnlargeInfo(int screenWidth, int screenHeight);

        void setVecEnlargeVisibleArea(int left, int top, int right, int bottom, float ratio);

        Bitmap getEnlargeImage(String enlargeId);

        boolean isRouteDisplayed();

        boolean isVehicleDisplayed();

        boolean isVehicleRouteSeparated();

        boolean isLineVisible();

        SpeedIconInfo getCurrentSpeedIconInfo();

        IRouteProgress getRouteProgress();

        /**
         * Read and written through updatePassPointYawState.
         */
        boolean isPassPointYawState();

        void updatePassPointYawState(boolean passPointYawState);

        void setAutoForceArrived(boolean isForceArrived);

        void setUseLegacyLaneIcon(boolean useLegacyLaneIcon);

        void forcePassNext();
    }

    /**
     * The request role. NaviFactory picks DefaultNaviModel or NaviModelImpl. Several requests have
     * a matching cancel: pollMultiRoute with cancelMultiRoutePoll, moveSelectRoute with
     * cancelMoveSelectRoute, and getYawRoute with cancelYawRouteReq.
     */
    interface IModel
    {
        void destroy();

        /**
         * Requests a yaw route from the given location, passing the two indices, staySecond and
         * retMode; the result comes through callback.
         */
        void getYawRoute(INaviLocation locItem, int startIdx, int pointIdx, int staySecond, int retMode, INaviPlanner.Callback callback);

        /**
         * Argument order differs between these two: moveSelectRoute takes the new id before the
         * source id, and clickSelectRoute takes them the other way round.
         */
        void moveSelectRoute(BigInteger selectedId, BigInteger srcSelectedId, IRouteEx route, INaviPlanner.Callback callback);

        void clickSelectRoute(BigInteger srcSelectedId, BigInteger selectedId, INaviTrafficUpdater.Callback callback);

        void cancelMultiRoutePoll();

        void cancelMoveSelectRoute();

        void pollMultiRoute(INaviPlanner.Callback callback);

        /**
         * Shares its name with IPresenter.syncMsg2Psg, but the flag here is named passPos and a
         * planner callback receives the result.
         */
        void syncMsg2Psg(IRoute route, boolean passPos, INaviPlanner.Callback callback);

        void pollTraffic(INaviTrafficUpdater.Callback callback);

        void cancelYawRouteReq();

        void updateTraffic(INaviTrafficUpdater.Callback callback);
    }

}
