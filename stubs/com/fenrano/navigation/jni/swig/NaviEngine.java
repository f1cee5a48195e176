/*
 * Stand-in for the navigation engine's native guidance engine (the maker's route guidance: route
 * matching, voice, junction pictures, traffic; not served by any registry). Each member is a native
 * call into the engine's library, which is not in the build, so creating the engine fails with
 * UnsatisfiedLinkError.
 */
package com.fenrano.navigation.jni.swig;

import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.core.INaviEventListener;

import java.math.BigInteger;

public class NaviEngine {
  private final long swigCPtr;

  public NaviEngine(INaviEventListener listener) {
    swigCPtr = create(listener);
  }

  public void startNavi(BigInteger routeId, INaviLocation start) { startNavi(swigCPtr, routeId, start); }
  public void stopNavi() { stopNavi(swigCPtr); }
  public void updateLocation(INaviLocation location) { updateLocation(swigCPtr, location); }
  public int selectRoute(BigInteger routeId, boolean reset) { return selectRoute(swigCPtr, routeId, reset); }
  public int getTrafficTime(BigInteger routeId) { return getTrafficTime(swigCPtr, routeId); }
  public void updateTrafficStatus(byte[] events) { updateTrafficStatus(swigCPtr, events); }
  public void updateTrafficEtas(int count, int[] etas) { updateTrafficEtas(swigCPtr, count, etas); }
  public void forcePassedNext() { forcePassedNext(swigCPtr); }
  public void changeNaviStatus(int status) { changeNaviStatus(swigCPtr, status); }
  public void setPassNavMode(int mode) { setPassNavMode(swigCPtr, mode); }
  public void updateAppAction(int action) { updateAppAction(swigCPtr, action); }
  public void setOverSpeedAlert(boolean nonCamera, int seriousThreshold) { setOverSpeedAlert(swigCPtr, nonCamera, seriousThreshold); }
  public void playManualVoice() { playManualVoice(swigCPtr); }
  public void playOpeningVoice(INaviLocation location) { playOpeningVoice(swigCPtr, location); }
  public void getActiveLargeMapDistances(int[] total, int[] left) { getActiveLargeMapDistances(swigCPtr, total, left); }
  public void setVecEnlargeInfo(int total, int left) { setVecEnlargeInfo(swigCPtr, total, left); }
  public SpeedIconInfo getCurrentSpeedIconInfo() { return getCurrentSpeedIconInfo(swigCPtr); }
  public int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t from, RGMapRoutePoint_t to) { return getDistanceOfTwoRoutePoint(swigCPtr, from, to); }
  public RGDIIntersection_RoadBookList getIntersectionEvents() { return getIntersectionEvents(swigCPtr); }
  public int getNextIntersectionCode() { return getNextIntersectionCode(swigCPtr); }
  public boolean isNearTrafficLight(int index) { return isNearTrafficLight(swigCPtr, index); }
  public void findValidMissionInfo(BigInteger routeId, long missionId, MissionInfoReason info) { findValidMissionInfo(swigCPtr, routeId, missionId, info); }
  public void destroy() { destroy(swigCPtr); }

  private static native long create(INaviEventListener listener);
  private static native void startNavi(long ptr, BigInteger routeId, INaviLocation start);
  private static native void stopNavi(long ptr);
  private static native void updateLocation(long ptr, INaviLocation location);
  private static native int selectRoute(long ptr, BigInteger routeId, boolean reset);
  private static native int getTrafficTime(long ptr, BigInteger routeId);
  private static native void updateTrafficStatus(long ptr, byte[] events);
  private static native void updateTrafficEtas(long ptr, int count, int[] etas);
  private static native void forcePassedNext(long ptr);
  private static native void changeNaviStatus(long ptr, int status);
  private static native void setPassNavMode(long ptr, int mode);
  private static native void updateAppAction(long ptr, int action);
  private static native void setOverSpeedAlert(long ptr, boolean nonCamera, int seriousThreshold);
  private static native void playManualVoice(long ptr);
  private static native void playOpeningVoice(long ptr, INaviLocation location);
  private static native void getActiveLargeMapDistances(long ptr, int[] total, int[] left);
  private static native void setVecEnlargeInfo(long ptr, int total, int left);
  private static native SpeedIconInfo getCurrentSpeedIconInfo(long ptr);
  private static native int getDistanceOfTwoRoutePoint(long ptr, RGMapRoutePoint_t from, RGMapRoutePoint_t to);
  private static native RGDIIntersection_RoadBookList getIntersectionEvents(long ptr);
  private static native int getNextIntersectionCode(long ptr);
  private static native boolean isNearTrafficLight(long ptr, int index);
  private static native void findValidMissionInfo(long ptr, BigInteger routeId, long missionId, MissionInfoReason info);
  private static native void destroy(long ptr);
}
