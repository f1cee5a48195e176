/*
 * Wraps a native traffic record for one route, holding its route id, a traffic index list and a
 * traffic point list. Every accessor passes the stored native pointer to NaviBusinessJNI, so the
 * object is usable only until delete zeroes that pointer.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class MultiRouteTraffic {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; it is cleared before freeing, so a second
   * delete never frees twice.
   */
  protected transient boolean swigCMemOwn;
  
  protected MultiRouteTraffic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MultiRouteTraffic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MultiRouteTraffic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public BigInteger getRouteId() {
    return NaviBusinessJNI.MultiRouteTraffic_routeId_get(swigCPtr, this);
  }
  
  public void setRouteId(BigInteger value) {
    NaviBusinessJNI.MultiRouteTraffic_routeId_set(swigCPtr, this, value);
  }
  
  public IntList getTrafficIndexs() {
    long cPtr = NaviBusinessJNI.MultiRouteTraffic_trafficIndexs_get(swigCPtr, this);
    // A zero pointer maps to null; otherwise the list wrapper is built with ownership false, so
    // its delete never frees the native list.
    return (cPtr == 0) ? null : new IntList(cPtr, false);
  }
  
  public void setTrafficIndexs(IntList value) {
    NaviBusinessJNI.MultiRouteTraffic_trafficIndexs_set(swigCPtr, this, IntList.getCPtr(value), value);
  }
  
  public NaviLatLngList getTrafficPoints() {
    long cPtr = NaviBusinessJNI.MultiRouteTraffic_trafficPoints_get(swigCPtr, this);
    return (cPtr == 0) ? null : new NaviLatLngList(cPtr, false);
  }
  
  public void setTrafficPoints(NaviLatLngList value) {
    NaviBusinessJNI.MultiRouteTraffic_trafficPoints_set(swigCPtr, this, NaviLatLngList.getCPtr(value), value);
  }
  
  public MultiRouteTraffic() {
    this(NaviBusinessJNI.new_MultiRouteTraffic(), true);
  }
  
}
