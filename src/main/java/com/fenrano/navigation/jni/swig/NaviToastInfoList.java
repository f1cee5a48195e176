/*
 * Wraps a native list of NaviToastInfo whose every operation is a NaviBusinessJNI call on the
 * stored pointer, with the wrapper passed along so it stays reachable during the call. The public
 * constructors create an owned list that delete() releases. Elements read back through get() are
 * non-owning views of entries the list still holds.
 */
package com.fenrano.navigation.jni.swig;

public class NaviToastInfoList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected NaviToastInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviToastInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void add(NaviToastInfo x) {
    // getCPtr turns a null record into pointer 0 before the native add.
    NaviBusinessJNI.NaviToastInfoList_add(swigCPtr, this, NaviToastInfo.getCPtr(x), x);
  }
  
  public long capacity() {
    return NaviBusinessJNI.NaviToastInfoList_capacity(swigCPtr, this);
  }
  
  public void clear() {
    NaviBusinessJNI.NaviToastInfoList_clear(swigCPtr, this);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviToastInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public NaviToastInfo get(int index) {
    // Ownership false means deleting or finalizing the returned record never frees the list's
    // entry.
    return new NaviToastInfo(NaviBusinessJNI.NaviToastInfoList_get(swigCPtr, this, index), false);
  }
  
  public boolean isEmpty() {
    return NaviBusinessJNI.NaviToastInfoList_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NaviBusinessJNI.NaviToastInfoList_reserve(swigCPtr, this, n);
  }
  
  public void set(int index, NaviToastInfo val) {
    NaviBusinessJNI.NaviToastInfoList_set(swigCPtr, this, index, NaviToastInfo.getCPtr(val), val);
  }
  
  /**
   * This is returned as long, while get and set take an int index, so positions past
   * Integer.MAX_VALUE cannot be addressed.
   */
  public long size() {
    return NaviBusinessJNI.NaviToastInfoList_size(swigCPtr, this);
  }
  
  public NaviToastInfoList() {
    this(NaviBusinessJNI.new_NaviToastInfoList__SWIG_0(), true);
  }
  
  public NaviToastInfoList(long n) {
    this(NaviBusinessJNI.new_NaviToastInfoList__SWIG_1(n), true);
  }
  
}
