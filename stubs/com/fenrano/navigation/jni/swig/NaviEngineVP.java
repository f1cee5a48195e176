/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.NaviEngineVP (the
 * maker's native VP matching engine, not served by any registry): each member goes to the engine
 * through NaviBusinessJNI, whose library is not loaded, so a call fails with UnsatisfiedLinkError.
 */
package com.fenrano.navigation.jni.swig;

public class NaviEngineVP {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NaviEngineVP(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public NaviEngineVP() {
    this(NaviBusinessJNI.new_NaviEngineVP(), true);
  }

  public void init(NaviOption option) {
    NaviBusinessJNI.NaviEngineVP_init(swigCPtr, this, NaviOption.getCPtr(option), option);
  }

  public void setRoutePoints(NaviLatLngList points) {
    NaviBusinessJNI.NaviEngineVP_setRoutePoints(swigCPtr, this, NaviLatLngList.getCPtr(points), points);
  }

  public BindNaviLocation getMatchLocation(NaviLocation location) {
    long cPtr = NaviBusinessJNI.NaviEngineVP_getMatchLocation(swigCPtr, this, NaviLocation.getCPtr(location), location);
    return cPtr == 0 ? null : new BindNaviLocation(cPtr, true);
  }

  public synchronized void destory() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.NaviEngineVP_destory(swigCPtr, this);
      }
      swigCPtr = 0;
    }
  }
}
