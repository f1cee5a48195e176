/*
 * Wraps a native latitude and longitude record reached only through a raw handle and static native
 * calls. Only instances built by the public constructor own and free that record; delete releases
 * it at most once and then zeroes the handle.
 */
package com.fenrano.navigation.jni.swig;

public class RGGeoPoint_t {

  private transient long    swigCPtr;

  protected transient boolean swigCMemOwn;

  protected RGGeoPoint_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGGeoPoint_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so no later path frees the same record
        // again.
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGGeoPoint_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getLat() {
    return NaviBusinessJNI.RGGeoPoint_t_lat_get(swigCPtr, this);
  }

  public double getLng() {
    return NaviBusinessJNI.RGGeoPoint_t_lng_get(swigCPtr, this);
  }

  public void setLat(double value) {
    NaviBusinessJNI.RGGeoPoint_t_lat_set(swigCPtr, this, value);
  }

  public void setLng(double value) {
    NaviBusinessJNI.RGGeoPoint_t_lng_set(swigCPtr, this, value);
  }

  public RGGeoPoint_t() {
    this(NaviBusinessJNI.new_RGGeoPoint_t(), true);
  }

}
