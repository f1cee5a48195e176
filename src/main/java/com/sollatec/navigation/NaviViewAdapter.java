/*
 * Implements the navigation view contract as a no-op. Almost every update, show/hide and lifecycle
 * callback has an empty body, so calls into it change nothing here. The query methods return fixed
 * answers. Eight methods instead forward to static methods of NaviViewDefaults, always passing
 * this adapter as the first argument, so whatever they do happens there. The class keeps no
 * fields, so calls may arrive in any order and repeated calls have no cumulative effect.
 */
package com.sollatec.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.mvp.INaviContract;
import com.fenrano.navigation.mvp.HawkEyeMarker;
import com.fenrano.navigation.mvp.CongestionMarker;
import com.fenrano.navigation.mvp.NaviViewDefaults;
import com.fenrano.navigation.mvp.RiskHintMarker;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import listener.MarkerClickListener;

import org.jetbrains.annotations.NotNull;

public class NaviViewAdapter implements INaviContract.IView {
    /**
     * Route, traffic and location updates are accepted and dropped, and nothing is stored. A later
     * query therefore cannot see data passed in here.
     */
    @Override
    public void updateRoutes(BigInteger bigInteger, List<IRouteEx> list, Map<BigInteger, MapRoutePoint> map, MapRoutePoint mapRoutePoint) {

    }

    /**
     * There are two updateTraffic overloads. One takes a BigInteger and a traffic response; the
     * other takes a boolean, a route, an integer list and a point list. Both are empty, so either
     * call is ignored.
     */
    @Override
    public void updateTraffic(BigInteger bigInteger, INaviTrafficUpdater.ITrafficResponse iTrafficResponse) {

    }

    @Override
    public void updateTraffic(boolean b, IRouteEx iRouteEx, List<Integer> list, List<com.didi.common.map.model.LatLng> list1) {

    }

    @Override
    public void updateLocationStatus(boolean b, int i) {

    }

    @Override
    public void updateLocation(INaviLocation iNaviLocation) {

    }

    @Override
    public void updateCameras(boolean b, List<INaviCamera> list) {

    }

    @Override
    public void updateTrafficLightEvent(TrafficLightEvent trafficLightEvent, INaviEngine iNaviEngine) {

    }

    @Override
    public void updateTrafficRegulationsEvent(RegulationsReasonEvent regulationsReasonEvent) {

    }

    @Override
    public void updateCongestion(boolean b, CongestionMarker congestionMarker) {

    }

    @Override
    public void refreshCongestion(CongestionMarker congestionMarker) {

    }

    /**
     * These points are com.didi.common.map.model.LatLng, while isInVisibleRect takes
     * com.didi.map.outer.model.LatLng. The two types are not interchangeable at compile time.
     */
    @Override
    public void zoomToLeftRoute(List<com.didi.common.map.model.LatLng> list, List<route.RouteSection> list1, int i, boolean b) {

    }

    @Override
    public void updateIntersection(IntersectionEvent intersectionEvent) {

    }

    @Override
    public void updateRiskHint(boolean b, RiskHintMarker markerImpl) {

    }

    @Override
    public void updateMissions(boolean b, HawkEyeMarker hawkEyeMarker) {

    }

    @Override
    public void updateHawkEyes(boolean b, HawkEyeMarker hawkEyeMarker) {

    }

    @Override
    public void refreshHawkEyes(HawkEyeMarker hawkEyeMarker) {

    }

    @Override
    public void addLights(List<com.didi.common.map.model.LatLng> list) {

    }

    @Override
    public void updateDayNight(boolean b) {

    }

    @Override
    public void setEnableCarBeam(boolean b) {

    }

    @Override
    public void startNavi(@NonNull @NotNull IRouteEx iRouteEx) {

    }

    @Override
    public void changeNaviStatus(int i) {

    }

    @Override
    public void updateMatchLocation(BigInteger bigInteger, MatchLocationEvent matchLocationEvent, int i) {

    }

    @Override
    public void setForceMapNorth(boolean b) {

    }

    @Override
    public void changeRoadNamePosition(int i) {

    }

    @Override
    public void followMyLocation(boolean b) {

    }

    @Override
    public void setGuideVisible(boolean b) {

    }

    /**
     * Always returns null rather than a pair, so any caller reading the bubble content must check
     * for null before unboxing either value.
     */
    @Override
    public Pair<Integer, Integer> getMultiRouteBubbleContent(long l) {
        return null;
    }

    @Override
    public void pauseNavi() {

    }

    @Override
    public void resumeNavi() {

    }

    @Override
    public void setMainRouteVisible(boolean b) {

    }

    @Override
    public void setRouteNameVisible(boolean b) {

    }

    @Override
    public void setCurRouteNameVisible(boolean b) {

    }

    @Override
    public void setCameraVisible(boolean b) {

    }

    @Override
    public void updateMultiRouteBubble(List<IRouteEx> list, IRouteEx iRouteEx) {

    }

    @Override
    public void setMainRouteBubbleVisible(boolean b) {

    }

    @Override
    public void setCongestionVisible(boolean b) {

    }

    @Override
    public void setIsFullNavMode(boolean b) {

    }

    @Override
    public void setLightsVisible(boolean b) {

    }

    @Override
    public void setHawkEyeBubbleListener(HawkEyeMarker hawkEyeMarker, MarkerClickListener l) {

    }

    @Override
    public void setMissionBubbleListener(HawkEyeMarker hawkEyeMarker, MarkerClickListener l) {

    }

    @Override
    public void setHawkEyeVisible(boolean b) {

    }

    @Override
    public void setMissionVisible(boolean b) {

    }

    @Override
    public void setLocatorBitmap(Bitmap normalBitmap, Bitmap gpsFailedBitmap) {

    }

    @Override
    public void clearNaviOverlay() {

    }

    @Override
    public void stopNavi() {

    }

    @Override
    public void setRiskHintVisible(boolean b) {

    }

    @Override
    public void setAssistCompassMode(boolean b) {

    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {

    }

    @Override
    public Activity getOwnerActivity() {
        // The owning activity is whatever NaviViewDefaults.getOwnerActivity yields for this
        // adapter; the adapter holds no Activity reference of its own.
        return NaviViewDefaults.getOwnerActivity(this);
    }

    @Override
    public void setCameraBubbleClickListener(ICameraBubbleClickListener listener) {
        // Registration is handed to NaviViewDefaults.setCameraBubbleClickListener. This class
        // stores no listener, so nothing here ever invokes it.
        NaviViewDefaults.setCameraBubbleClickListener(this, listener);
    }

    @Override
    public void addBusinessMarker(o_2 data) {

    }

    @Override
    public void removeBusinessMarker(o_2 data) {

    }

    @Override
    public void beginYawReq() {

    }

    @Override
    public void finishYawReq(boolean b) {

    }

    @Override
    public boolean isInVisibleRect(LatLng point) {
        // The answer comes from NaviViewDefaults.isInVisibleRect, given this adapter and the
        // point. No viewport or margins are tracked in this class.
        return NaviViewDefaults.isInVisibleRect(this, point);
    }

    @Override
    public void setTempBottomMargin(int margin) {
        // The margin is forwarded to NaviViewDefaults.setTempBottomMargin unchanged; it is not
        // validated or stored here.
        NaviViewDefaults.setTempBottomMargin(this, margin);
    }

    @Override
    public void fullNavModeChange(boolean isFullMode) {
        // Delegated to NaviViewDefaults.fullNavModeChange, unlike setIsFullNavMode, which ignores
        // its argument.
        NaviViewDefaults.fullNavModeChange(this, isFullMode);

    }

    @Override
    public boolean isRouteDisplayed() {
        // Reports true whether or not updateRoutes or startNavi was ever called, since no display
        // state is kept.
        return true;
    }

    @Override
    public boolean isVehicleDisplayed() {
        // Also fixed at true, independent of any updateLocation or setLocatorBitmap calls.
        return true;
    }

    @Override
    public boolean showVecEnlarge(String key, int iconLeft, int iconTop, int iconRight, int iconBottom, float rotateRadius, byte[] previewData, int previewResId) {
        // Always returns false without reading the key, bounds, rotation or preview data, so
        // callers see every request as not shown.
        return false;
    }

    @Override
    public void setVecEnlargeVisibleArea(int left, int top, int right, int bottom, float direction) {

    }

    @Override
    public boolean hideVecEnlarge(String key) {
        // Returns false for any key, including one never passed to showVecEnlarge.
        return false;
    }

    @Override
    public boolean isLineVisible() {
        // Line visibility belongs to NaviViewDefaults. isLineVisible, setLineVisible and the change
        // listener all pass this adapter to it, so reads and writes meet there rather than in a
        // field here.
        return NaviViewDefaults.isLineVisible(this);
    }

    @Override
    public void setLineVisible(boolean visible) {
        NaviViewDefaults.setLineVisible(this, visible);
    }

    @Override
    public void setOnLineVisibleChangedListener(OnLineVisibleChangedListener listener) {
        NaviViewDefaults.setOnLineVisibleChangedListener(this, listener);
    }

    @Override
    public void onGPSStatusChanged(int status) {

    }

    @Override
    public void onChanged(boolean haveBackPage, boolean isUsing) {
    }

    @Override
    public boolean setVecEnlargeData(String key, @NonNull @NotNull byte[] data, long size, int fileType) {
        // Returns false without reading data, size or fileType, so no enlarge data is ever
        // accepted.
        return false;
    }
}
