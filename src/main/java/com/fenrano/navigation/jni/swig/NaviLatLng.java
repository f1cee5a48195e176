/*
 * Wraps a native latitude/longitude pair behind a handle: constructors store the native address
 * and an ownership flag, the accessors pass that handle to NaviBusinessJNI, and delete or finalize
 * releases the native object once.
 */
package com.fenrano.navigation.jni.swig;

public class NaviLatLng {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NaviLatLng(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviLatLng obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a later delete, including the one from
        // finalize, frees nothing again.
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviLatLng(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getLat() {
    return NaviBusinessJNI.NaviLatLng_lat_get(swigCPtr, this);
  }

  public double getLng() {
    return NaviBusinessJNI.NaviLatLng_lng_get(swigCPtr, this);
  }

  public void setLat(double value) {
    NaviBusinessJNI.NaviLatLng_lat_set(swigCPtr, this, value);
  }

  public void setLng(double value) {
    NaviBusinessJNI.NaviLatLng_lng_set(swigCPtr, this, value);
  }

  public NaviLatLng() {
    this(NaviBusinessJNI.new_NaviLatLng(), true);
  }

}
