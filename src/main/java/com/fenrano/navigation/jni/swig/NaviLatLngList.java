/*
 * Wraps a native, vector-like list of NaviLatLng values behind a handle, and every method passes
 * that handle and this wrapper to NaviBusinessJNI. The public constructors make the wrapper the
 * owner of the list, and the list is freed once, through delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class NaviLatLngList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NaviLatLngList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviLatLngList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviLatLngList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(NaviLatLng value) {
    // Passes both the element's handle and the element wrapper to the native call, and a null
    // value arrives there as handle 0.
    NaviBusinessJNI.NaviLatLngList_add(swigCPtr, this, NaviLatLng.getCPtr(value), value);
  }

  public long capacity() {
    return NaviBusinessJNI.NaviLatLngList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.NaviLatLngList_clear(swigCPtr, this);
  }

  public NaviLatLng get(int index) {
    // The element wrapper is built with ownership false, so deleting or finalizing it never frees
    // the element. It points into this list's native storage.
    return new NaviLatLng(NaviBusinessJNI.NaviLatLngList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.NaviLatLngList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.NaviLatLngList_reserve(swigCPtr, this, n);
  }

  public void set(int index, NaviLatLng value) {
    NaviBusinessJNI.NaviLatLngList_set(swigCPtr, this, index, NaviLatLng.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.NaviLatLngList_size(swigCPtr, this);
  }

  public NaviLatLngList() {
    this(NaviBusinessJNI.new_NaviLatLngList__SWIG_0(), true);
  }

  public NaviLatLngList(long n) {
    this(NaviBusinessJNI.new_NaviLatLngList__SWIG_1(n), true);
  }

}
