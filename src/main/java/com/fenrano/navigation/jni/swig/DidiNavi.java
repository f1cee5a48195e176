/*
 * Java handle over a native navigation object that holds a route and answers questions about a
 * point against it: remaining distance, closest route point, event points and match results. Every
 * call forwards this object's native address along with the arguments' addresses. The wrapper
 * keeps no state beyond that address and its ownership flag.
 */
package com.fenrano.navigation.jni.swig;

public class DidiNavi {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DidiNavi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DidiNavi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: ownership is cleared before the native delete, and the address is zeroed even for
   * a wrapper that does not own it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DidiNavi(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void creat() {
    NaviBusinessJNI.DidiNavi_creat(swigCPtr, this);
  }

  public void destroy() {
    NaviBusinessJNI.DidiNavi_destroy(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.DidiNavi_clear(swigCPtr, this);
  }

  public int distanceLeft(DMKGPSPoint point) {
    return NaviBusinessJNI.DidiNavi_distanceLeft(swigCPtr, this, DMKGPSPoint.getCPtr(point), point);
  }

  public int distanceAllLeft() {
    return NaviBusinessJNI.DidiNavi_distanceAllLeft(swigCPtr, this);
  }

  public DMKGPSPoint findClosetPointToRoute(DMKGPSPoint srcPoint, boolean bRealClosePoint) {
    // The returned point is owned by its new wrapper, so that wrapper's delete() or finalization
    // frees it.
    return new DMKGPSPoint(NaviBusinessJNI.DidiNavi_findClosetPointToRoute(swigCPtr, this, DMKGPSPoint.getCPtr(srcPoint), srcPoint, bRealClosePoint), true);
  }

  public DMKEventPointList getEventPointList() {
    return new DMKEventPointList(NaviBusinessJNI.DidiNavi_getEventPointList(swigCPtr, this), true);
  }

  public int getEventPointSize() {
    return NaviBusinessJNI.DidiNavi_getEventPointSize(swigCPtr, this);
  }

  public void matchResult(DMKGPSPoint point, DMKMatchResult result) {
    // Returns nothing, so any outcome reaches the caller only through the result wrapper passed
    // in.
    NaviBusinessJNI.DidiNavi_matchResult(swigCPtr, this, DMKGPSPoint.getCPtr(point), point, DMKMatchResult.getCPtr(result), result);
  }

  public void setRoutePoints(DMKMapPoint route_points, int route_point_counts) {
    NaviBusinessJNI.DidiNavi_setRoutePoints(swigCPtr, this, DMKMapPoint.getCPtr(route_points), route_points, route_point_counts);
  }

  public DidiNavi() {
    this(NaviBusinessJNI.new_DidiNavi(), true);
  }

}
