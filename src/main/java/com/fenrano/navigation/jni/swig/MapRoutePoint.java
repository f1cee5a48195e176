/*
 * Wraps a native route point that holds an int coorIdx, a double shapeOffset and a nested
 * NaviLocation. Each is read and written through NaviBusinessJNI using the address in swigCPtr,
 * and the nested location is reached through its own wrapper.
 */
package com.fenrano.navigation.jni.swig;

public class MapRoutePoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MapRoutePoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapRoutePoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MapRoutePoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getCoorIdx() {
    return NaviBusinessJNI.MapRoutePoint_coorIdx_get(swigCPtr, this);
  }

  public NaviLocation getNaviLocation() {
    // If native returns address 0, this method returns null. Any other address gets a wrapper with
    // ownership false, so deleting that wrapper never frees the location.
    long cPtr = NaviBusinessJNI.MapRoutePoint_naviLocation_get(swigCPtr, this);
    return (cPtr == 0) ? null : new NaviLocation(cPtr, false);
  }

  public double getShapeOffset() {
    return NaviBusinessJNI.MapRoutePoint_shapeOffset_get(swigCPtr, this);
  }

  public void setCoorIdx(int coorIdx) {
    NaviBusinessJNI.MapRoutePoint_coorIdx_set(swigCPtr, this, coorIdx);
  }

  public void setNaviLocation(NaviLocation naviLocation) {
    // A null location is sent as address 0 through NaviLocation.getCPtr.
    NaviBusinessJNI.MapRoutePoint_naviLocation_set(swigCPtr, this, NaviLocation.getCPtr(naviLocation), naviLocation);
  }

  public void setShapeOffset(double shapeOffset) {
    NaviBusinessJNI.MapRoutePoint_shapeOffset_set(swigCPtr, this, shapeOffset);
  }

  public MapRoutePoint() {
    this(NaviBusinessJNI.new_MapRoutePoint(), true);
  }

}
