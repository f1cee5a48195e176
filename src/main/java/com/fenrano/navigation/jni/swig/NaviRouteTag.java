/*
 * Wraps a native route tag holding a key string, a value string and a position, each read and
 * written by a NaviBusinessJNI call on the stored pointer. The wrapper itself is passed with the
 * pointer, so it stays reachable during the call. When this wrapper owns the object, delete()
 * hands it to delete_NaviRouteTag, and finalize() calls delete() as a fallback.
 */
package com.fenrano.navigation.jni.swig;

public class NaviRouteTag {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected NaviRouteTag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviRouteTag obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Synchronized and idempotent: ownership is cleared before the native delete and the pointer is
   * zeroed afterwards, so a second call or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviRouteTag(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public String getKey() {
    return NaviBusinessJNI.NaviRouteTag_key_get(swigCPtr, this);
  }
  
  public NaviLatLng getPosition() {
    // The NaviLatLng is built without ownership, so it never deletes the position and depends on
    // this tag's native object.
    long cPtr = NaviBusinessJNI.NaviRouteTag_position_get(swigCPtr, this);
    return (cPtr == 0) ? null : new NaviLatLng(cPtr, false);
  }
  
  public String getValue() {
    return NaviBusinessJNI.NaviRouteTag_value_get(swigCPtr, this);
  }
  
  public void setKey(String value) {
    NaviBusinessJNI.NaviRouteTag_key_set(swigCPtr, this, value);
  }
  
  public void setPosition(NaviLatLng value) {
    NaviBusinessJNI.NaviRouteTag_position_set(swigCPtr, this, NaviLatLng.getCPtr(value), value);
  }
  
  public void setValue(String value) {
    NaviBusinessJNI.NaviRouteTag_value_set(swigCPtr, this, value);
  }
  
  public NaviRouteTag() {
    this(NaviBusinessJNI.new_NaviRouteTag(), true);
  }
  
}
