/*
 * The guidance engine of a navigation session, as the overlays and presenters use it: the network
 * clock (current network time in seconds, the clock that traffic-light phases are timed against,
 * and the NTP offset of the network clock from the device clock in milliseconds); a route's point
 * matched to the latest fix and its last successfully matched point (null when the route has
 * none); and the session itself: its event listener, start/stop along a route, location updates,
 * route selection, traffic and ETA updates from the server, voice prompts, junction-picture
 * distances and the driver's settings.
 */
package com.fenrano.navigation.engine.core;

import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.jni.swig.MissionInfoReason;
import com.fenrano.navigation.jni.swig.RGDIIntersection_RoadBookList;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.jni.swig.SpeedIconInfo;

import java.math.BigInteger;

public interface INaviEngine {
    long getCurNetworkTimeSecond();

    void setNetworkTimeOffset(long offsetMillis);

    MapRoutePoint getMatchPoint(BigInteger routeId);

    MapRoutePoint getLastMatchedSuccessPoint(BigInteger routeId);

    /** Creates the engine for a session; the other session members need it. */
    void init();

    void setNaviEventListener(INaviEventListener listener);

    void startNavi(IRoute route, INaviLocation start);

    void stopNavi();

    void updateLocation(INaviLocation location);

    /** Makes the route current; returns the engine's result code. */
    int selectRoute(BigInteger routeId, boolean needResetRouteProgress);

    IRoute getRouteById(BigInteger routeId);

    /** The route's travel time from the latest traffic refresh, seconds. */
    int getTrafficTime(BigInteger routeId);

    void updateTrafficStatus(byte[] naviEvents);

    void updateTrafficEtas(int count, int[] etas);

    /** Skips the next pass point (the car is taken to have passed it). */
    void forcePassedNext();

    /** Full (guidance) or light engine mode (NaviBusinessBridge NAVI_MODEL_*). */
    void changeNaviStutas(int status);

    /** Hands the option's pass-point mode to the engine. */
    void updateNaviPassNavMode();

    void updateAppAction(int action);

    void updateNonCameraOverSpeedAlertState(boolean enabled);

    void updateSeriousOverSpeedThreshold(int threshold);

    void playMannalVoice();

    void playOpenningVoice(INaviLocation location);

    /** Fills the current junction picture's total and remaining distance, metres, into [0]. */
    void getActiveLargeMapDistances(int[] totalMeter, int[] leftMeter);

    void setVecEnlargeInfo(int totalMeter, int leftMeter);

    SpeedIconInfo getCurrentSpeedIconInfo();

    int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t from, RGMapRoutePoint_t to);

    RGDIIntersection_RoadBookList getIntersectionEvents();

    int getNextIntersectionCode();

    boolean isNearTrafficLight(int distance);

    /** Fills the mission's current distance and vote counts into info. */
    void findValidMissionInfo(BigInteger routeId, long missionId, MissionInfoReason info);
}
