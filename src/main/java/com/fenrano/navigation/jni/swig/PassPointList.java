/*
 * Keeps a native list of PassPoint entries behind a Java handle. Each method passes the stored
 * address and this object to NaviBusinessJNI and returns the result unchanged. Lists built by the
 * public constructors own their native memory, which delete frees at most once.
 */
package com.fenrano.navigation.jni.swig;

public class PassPointList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PassPointList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PassPointList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * This is synchronized so that two threads, such as a caller and the finalizer thread, cannot
   * both see a nonzero owned pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_PassPointList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(PassPoint value) {
    NaviBusinessJNI.PassPointList_add(swigCPtr, this, PassPoint.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.PassPointList_size(swigCPtr, this);
  }

  public long capacity() {
    return NaviBusinessJNI.PassPointList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.PassPointList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.PassPointList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.PassPointList_clear(swigCPtr, this);
  }

  public void set(int index, PassPoint val) {
    NaviBusinessJNI.PassPointList_set(swigCPtr, this, index, PassPoint.getCPtr(val), val);
  }

  public PassPoint get(int index) {
    // The returned PassPoint is a non-owning view, so deleting it never frees the list element.
    return new PassPoint(NaviBusinessJNI.PassPointList_get(swigCPtr, this, index), false);
  }

  public PassPointList() {
    this(NaviBusinessJNI.new_PassPointList__SWIG_0(), true);
  }

  public PassPointList(long n) {
    this(NaviBusinessJNI.new_PassPointList__SWIG_1(n), true);
  }

}
