/*
 * Wraps a native, vector-like list of NaviLocation values behind a handle, and each method passes
 * that handle and this wrapper to NaviBusinessJNI. Lists made through the public constructors own
 * their native storage, and get hands back non-owning NaviLocation wrappers.
 */
package com.fenrano.navigation.jni.swig;

public class NaviLocationList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NaviLocationList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviLocationList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the free and the handle is zeroed afterwards, so repeated calls,
   * such as an explicit delete followed by finalize, release the list at most once. A list wrapped
   * with ownership false is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviLocationList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(NaviLocation value) {
    NaviBusinessJNI.NaviLocationList_add(swigCPtr, this, NaviLocation.getCPtr(value), value);
  }

  public long capacity() {
    return NaviBusinessJNI.NaviLocationList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.NaviLocationList_clear(swigCPtr, this);
  }

  public NaviLocation get(int index) {
    return new NaviLocation(NaviBusinessJNI.NaviLocationList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.NaviLocationList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.NaviLocationList_reserve(swigCPtr, this, n);
  }

  public void set(int index, NaviLocation value) {
    NaviBusinessJNI.NaviLocationList_set(swigCPtr, this, index, NaviLocation.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.NaviLocationList_size(swigCPtr, this);
  }

  public NaviLocationList() {
    this(NaviBusinessJNI.new_NaviLocationList__SWIG_0(), true);
  }

  public NaviLocationList(long n) {
    this(NaviBusinessJNI.new_NaviLocationList__SWIG_1(n), true);
  }

}
