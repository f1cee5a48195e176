/*
 * Java proxy for a native location fix (position, speed, bearing, accuracy) of the guidance engine: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize. getLatLng copies the position into a
 * new NaviLatLng; getAngle reads the bearing.
 */
package com.fenrano.navigation.jni.swig;

public class NaviLocation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NaviLocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NaviLocation obj) {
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
        NaviBusinessJNI.delete_NaviLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getLat() {
    return NaviBusinessJNI.NaviLocation_lat_get(swigCPtr, this);
  }

  public double getLng() {
    return NaviBusinessJNI.NaviLocation_lng_get(swigCPtr, this);
  }

  public NaviLatLng getLatLng() {
    NaviLatLng latLng = new NaviLatLng();
    latLng.setLat(getLat());
    latLng.setLng(getLng());
    return latLng;
  }

  public float getAngle() {
    return NaviBusinessJNI.NaviLocation_angle_get(swigCPtr, this);
  }
}
