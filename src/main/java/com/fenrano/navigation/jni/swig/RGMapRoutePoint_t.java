/*
 * Java proxy for a native route point (shape index, offset and position on the route): holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class RGMapRoutePoint_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGMapRoutePoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGMapRoutePoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGMapRoutePoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RGMapRoutePoint_t() {
    this(NaviBusinessJNI.new_RGMapRoutePoint_t(), true);
  }

  public void setGeoPoint(RGGeoPoint_t value) {
    NaviBusinessJNI.RGMapRoutePoint_t_geoPoint_set(swigCPtr, this, RGGeoPoint_t.getCPtr(value), value);
  }

  public void setCoorIdx(int value) {
    NaviBusinessJNI.RGMapRoutePoint_t_coorIdx_set(swigCPtr, this, value);
  }

  public void setShapeOffset(double value) {
    NaviBusinessJNI.RGMapRoutePoint_t_shapeOffset_set(swigCPtr, this, value);
  }

}
