/*
 * Wraps a native list of NaviCamera, held by address in swigCPtr, and forwards each operation to
 * NaviBusinessJNI. The public constructors make wrappers that own the native list, and delete
 * frees it once, whether called directly or from finalize.
 */
package com.fenrano.navigation.jni.swig;

public class NaviCameraList {
  /**
   * When true, delete frees the native list, while the protected constructor can wrap a list it
   * does not own.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected NaviCameraList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null list maps to address 0.
   */
  protected static long getCPtr(NaviCameraList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(NaviCamera x) {
    NaviBusinessJNI.NaviCameraList_add(swigCPtr, this, NaviCamera.getCPtr(x), x);
  }

  public long capacity() {
    return NaviBusinessJNI.NaviCameraList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.NaviCameraList_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing, so a repeated delete or a later finalize never frees the same
        // list twice.
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviCameraList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public NaviCamera get(int i) {
    // The element wrapper is built with ownership false.
    return new NaviCamera(NaviBusinessJNI.NaviCameraList_get(swigCPtr, this, i), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.NaviCameraList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.NaviCameraList_reserve(swigCPtr, this, n);
  }

  public void set(int i, NaviCamera val) {
    NaviBusinessJNI.NaviCameraList_set(swigCPtr, this, i, NaviCamera.getCPtr(val), val);
  }

  public long size() {
    return NaviBusinessJNI.NaviCameraList_size(swigCPtr, this);
  }

  public NaviCameraList() {
    this(NaviBusinessJNI.new_NaviCameraList__SWIG_0(), true);
  }

  public NaviCameraList(long n) {
    this(NaviBusinessJNI.new_NaviCameraList__SWIG_1(n), true);
  }

}
