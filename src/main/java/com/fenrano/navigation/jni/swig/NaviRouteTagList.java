/*
 * Wraps a native list of NaviRouteTag whose every operation is a NaviBusinessJNI call on the
 * stored pointer, with the wrapper passed along so it stays reachable during the call. The public
 * constructors create an owned list that delete() releases. Elements read back through get() are
 * non-owning views of entries the list still holds.
 */
package com.fenrano.navigation.jni.swig;

public class NaviRouteTagList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected NaviRouteTagList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviRouteTagList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void add(NaviRouteTag x) {
    // getCPtr turns a null tag into pointer 0 before the native add.
    NaviBusinessJNI.NaviRouteTagList_add(swigCPtr, this, NaviRouteTag.getCPtr(x), x);
  }
  
  public long capacity() {
    return NaviBusinessJNI.NaviRouteTagList_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NaviBusinessJNI.NaviRouteTagList_clear(swigCPtr, this);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviRouteTagList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public NaviRouteTag get(int index) {
    // Ownership false means deleting or finalizing the returned tag never frees the list's entry.
    return new NaviRouteTag(NaviBusinessJNI.NaviRouteTagList_get(swigCPtr, this, index), false);
  }
  
  public boolean isEmpty() {
    return NaviBusinessJNI.NaviRouteTagList_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NaviBusinessJNI.NaviRouteTagList_reserve(swigCPtr, this, n);
  }
  
  public void set(int index, NaviRouteTag val) {
    NaviBusinessJNI.NaviRouteTagList_set(swigCPtr, this, index, NaviRouteTag.getCPtr(val), val);
  }
  
  /**
   * This is returned as long, while get and set take an int index, so positions past
   * Integer.MAX_VALUE cannot be addressed.
   */
  public long size() {
    return NaviBusinessJNI.NaviRouteTagList_size(swigCPtr, this);
  }
  
  public NaviRouteTagList() {
    this(NaviBusinessJNI.new_NaviRouteTagList__SWIG_0(), true);
  }
  
  public NaviRouteTagList(long n) {
    this(NaviBusinessJNI.new_NaviRouteTagList__SWIG_1(n), true);
  }
  
}
