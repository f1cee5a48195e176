/*
 * The navigation engine of a session as its callers use it. The network clock is kept here: the
 * NTP offset the session measured is kept, and the current network time is the device time
 * corrected by it, in whole seconds (no offset set: the device time). The guidance itself (route
 * matching, voice, junction pictures, traffic) is the guidance engine's work: init() creates it and
 * the session members go to it; before an engine exists the members do nothing and the queries
 * answer "nothing known" (no matched point, no route, distance 0, code -1).
 */
package com.fenrano.navigation.engine.core.impl;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.INaviEventListener;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.jni.swig.MissionInfoReason;
import com.fenrano.navigation.jni.swig.NaviEngine;
import com.fenrano.navigation.jni.swig.RGDIIntersection_RoadBookList;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.jni.swig.SpeedIconInfo;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds at most one guidance engine at a time: init creates it, stopNavi destroys it, and a later
 * init creates a fresh one with whatever listener is set at that moment.
 */
public class NaviEngineImpl implements INaviEngine {
    private final INaviContext context;
    /**
     * Volatile, so an offset written on one thread is seen by the next clock read on any other; it
     * stays 0 until set, which leaves the network clock equal to the device clock.
     */
    private volatile long networkTimeOffsetMillis;
    /**
     * Handed to the guidance engine only inside init, so it must be set before init; setting it
     * later does not reach an engine that already exists.
     */
    private INaviEventListener listener;
    /**
     * Null before init and again after stopNavi; every member checks it and falls back to doing
     * nothing or to a "nothing known" answer.
     */
    private NaviEngine engine;
    /** Routes handed to the engine, by id. */
    private final Map<BigInteger, IRoute> routes = new HashMap<>();
    /**
     * Both over-speed settings are kept here so that each update sends the pair together; values
     * set before init are not sent to the new engine until one of the two update methods is called
     * again.
     */
    private boolean nonCameraOverSpeedAlert;
    private int seriousOverSpeedThreshold;

    /**
     * The context is read only for the pass-point mode in updateNaviPassNavMode.
     */
    public NaviEngineImpl(INaviContext context) {
        this.context = context;
    }

    @Override
    public long getCurNetworkTimeSecond() {
        // Integer division truncates, so the fraction of a second is dropped: a device time of
        // 10_000_700 ms with an offset of -1_500 ms gives 9_999_200 ms, that is 9_999 s.
        return (System.currentTimeMillis() + networkTimeOffsetMillis) / 1000L;
    }

    @Override
    public void setNetworkTimeOffset(long offsetMillis) {
        // Independent of the engine, so it can be set at any time, before init or after stopNavi.
        networkTimeOffsetMillis = offsetMillis;
    }

    @Override
    public MapRoutePoint getMatchPoint(BigInteger routeId) {
        return null;
    }

    @Override
    public MapRoutePoint getLastMatchedSuccessPoint(BigInteger routeId) {
        return null;
    }

    /**
     * Repeated calls keep the existing engine, so a listener changed in between is not picked up
     * until stopNavi has run.
     */
    @Override
    public void init() {
        if (engine == null) {
            engine = new NaviEngine(listener);
        }
    }

    @Override
    public void setNaviEventListener(INaviEventListener listener) {
        this.listener = listener;
    }

    /**
     * The route is recorded even when no engine exists yet, so getRouteById still finds it; a null
     * route is ignored altogether, and a route with an id already known replaces the earlier one.
     */
    @Override
    public void startNavi(IRoute route, INaviLocation start) {
        if (route != null) {
            routes.put(route.getRouteId(), route);
        }
        if (engine != null && route != null) {
            engine.startNavi(route, start);
        }
    }

    @Override
    public void stopNavi() {
        // The map is cleared first so no lookup can return a route of the stopped session; nulling
        // the engine afterwards sends later calls down the no-engine path, and a second stopNavi
        // only clears an empty map.
        routes.clear();
        if (engine != null) {
            engine.stopNavi();
            engine.destroy();
            engine = null;
        }
    }

    @Override
    public void updateLocation(INaviLocation location) {
        if (engine != null) {
            engine.updateLocation(location);
        }
    }

    @Override
    public int selectRoute(BigInteger routeId, boolean needResetRouteProgress) {
        // -1 stands for "no result" when there is no engine.
        return engine == null ? -1 : engine.selectRoute(routeId, needResetRouteProgress);
    }

    @Override
    public IRoute getRouteById(BigInteger routeId) {
        // Routes started through this class win over the engine's answer for the same id.
        IRoute route = routes.get(routeId);
        // The other routes that came with a started route are the engine's own.
        return route != null || engine == null ? route : engine.getRouteById(routeId);
    }

    @Override
    public int getTrafficTime(BigInteger routeId) {
        // 0 without an engine.
        return engine == null ? 0 : engine.getTrafficTime(routeId);
    }

    @Override
    public void updateTrafficStatus(byte[] naviEvents) {
        if (engine != null) {
            engine.updateTrafficStatus(naviEvents);
        }
    }

    @Override
    public void updateTrafficEtas(int count, int[] etas) {
        if (engine != null) {
            engine.updateTrafficEtas(count, etas);
        }
    }

    @Override
    public void forcePassedNext() {
        if (engine != null) {
            engine.forcePassedNext();
        }
    }

    @Override
    public void changeNaviStutas(int status) {
        if (engine != null) {
            engine.changeNaviStatus(status);
        }
    }

    @Override
    public void updateNaviPassNavMode() {
        // The mode is read from the options at call time, so after the option changes this must be
        // called again for the engine to see it.
        if (engine != null && context.getNaviOption() != null) {
            engine.setPassNavMode(context.getNaviOption().getPassNavMode());
        }
    }

    @Override
    public void updateAppAction(int action) {
        if (engine != null) {
            engine.updateAppAction(action);
        }
    }

    @Override
    public void updateNonCameraOverSpeedAlertState(boolean enabled) {
        // Stored before the engine check so the value survives until an engine exists and the next
        // update sends it.
        nonCameraOverSpeedAlert = enabled;
        if (engine != null) {
            engine.setOverSpeedAlert(nonCameraOverSpeedAlert, seriousOverSpeedThreshold);
        }
    }

    @Override
    public void updateSeriousOverSpeedThreshold(int threshold) {
        seriousOverSpeedThreshold = threshold;
        if (engine != null) {
            engine.setOverSpeedAlert(nonCameraOverSpeedAlert, seriousOverSpeedThreshold);
        }
    }

    @Override
    public void playMannalVoice() {
        if (engine != null) {
            engine.playManualVoice();
        }
    }

    @Override
    public void playOpenningVoice(INaviLocation location) {
        if (engine != null) {
            engine.playOpeningVoice(location);
        }
    }

    /**
     * Without an engine the arrays are left untouched, so the caller sees whatever it put in them
     * (zeros for a fresh new int[1]).
     */
    @Override
    public void getActiveLargeMapDistances(int[] totalMeter, int[] leftMeter) {
        if (engine != null) {
            engine.getActiveLargeMapDistances(totalMeter, leftMeter);
        }
    }

    @Override
    public void setVecEnlargeInfo(int totalMeter, int leftMeter) {
        if (engine != null) {
            engine.setVecEnlargeInfo(totalMeter, leftMeter);
        }
    }

    @Override
    public SpeedIconInfo getCurrentSpeedIconInfo() {
        // Null without an engine; callers must check before reading it.
        return engine == null ? null : engine.getCurrentSpeedIconInfo();
    }

    @Override
    public int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t from, RGMapRoutePoint_t to) {
        return engine == null ? 0 : engine.getDistanceOfTwoRoutePoint(from, to);
    }

    @Override
    public RGDIIntersection_RoadBookList getIntersectionEvents() {
        return engine == null ? null : engine.getIntersectionEvents();
    }

    @Override
    public int getNextIntersectionCode() {
        return engine == null ? -1 : engine.getNextIntersectionCode();
    }

    @Override
    public boolean isNearTrafficLight(int index) {
        // False without an engine.
        return engine != null && engine.isNearTrafficLight(index);
    }

    @Override
    public void findValidMissionInfo(BigInteger routeId, long missionId, MissionInfoReason info) {
        // Without an engine the info object keeps the values it was passed with.
        if (engine != null) {
            engine.findValidMissionInfo(routeId, missionId, info);
        }
    }
}
