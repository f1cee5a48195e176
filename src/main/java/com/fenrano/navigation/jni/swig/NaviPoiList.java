/*
 * Java handle for a native list of NaviPoi that forwards every operation to NaviBusinessJNI along
 * with its stored native pointer. The public constructors create a native list that this handle
 * owns. delete() releases it.
 */
package com.fenrano.navigation.jni.swig;

public class NaviPoiList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NaviPoiList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NaviPoiList obj) {
    // A null list maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(NaviPoi x) { NaviBusinessJNI.NaviPoiList_add(swigCPtr, this, NaviPoi.getCPtr(x), x); }

  public long capacity() { return NaviBusinessJNI.NaviPoiList_capacity(swigCPtr, this); }

  public void clear() { NaviBusinessJNI.NaviPoiList_clear(swigCPtr, this); }

  public synchronized void delete() {
    // Being synchronized and zeroing the pointer makes repeated or concurrent calls, including the
    // one from finalize, free the native list at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviPoiList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The returned wrapper is created with cMemoryOwn false, so its own delete never frees native
   * memory.
   */
  public NaviPoi get(int index) { return new NaviPoi(NaviBusinessJNI.NaviPoiList_get(swigCPtr, this, index), false); }

  public boolean isEmpty() { return NaviBusinessJNI.NaviPoiList_isEmpty(swigCPtr, this); }

  public void reserve(long n) { NaviBusinessJNI.NaviPoiList_reserve(swigCPtr, this, n); }

  public void set(int index, NaviPoi val) { NaviBusinessJNI.NaviPoiList_set(swigCPtr, this, index, NaviPoi.getCPtr(val), val); }

  public long size() { return NaviBusinessJNI.NaviPoiList_size(swigCPtr, this); }

  public NaviPoiList() {
    this(NaviBusinessJNI.new_NaviPoiList__SWIG_0(), true);
  }

  public NaviPoiList(long n) {
    this(NaviBusinessJNI.new_NaviPoiList__SWIG_1(n), true);
  }

}
