/*
 * Gives Java a handle on a native list whose elements are MissionButtonInfo objects, even though
 * the class is named MissionButtonList. Every operation forwards the address in swigCPtr to
 * NaviBusinessJNI, and lifetime follows the ownership flag and delete.
 */
package com.fenrano.navigation.jni.swig;

public class MissionButtonList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MissionButtonList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MissionButtonList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the flag drops before delete_MissionButtonList and the address
   * drops after it, so a second call finds 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MissionButtonList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(MissionButtonInfo element) {
    // A null element is sent as address 0 through MissionButtonInfo.getCPtr.
    NaviBusinessJNI.MissionButtonList_add(swigCPtr, this, MissionButtonInfo.getCPtr(element), element);
  }

  public long capacity() {
    return NaviBusinessJNI.MissionButtonList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.MissionButtonList_clear(swigCPtr, this);
  }

  public MissionButtonInfo get(int index) {
    // The wrapper is built with ownership false, so its delete or finalize never frees the
    // element.
    return new MissionButtonInfo(NaviBusinessJNI.MissionButtonList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.MissionButtonList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.MissionButtonList_reserve(swigCPtr, this, n);
  }

  public void set(int index, MissionButtonInfo val) {
    NaviBusinessJNI.MissionButtonList_set(swigCPtr, this, index, MissionButtonInfo.getCPtr(val), val);
  }

  public long size() {
    return NaviBusinessJNI.MissionButtonList_size(swigCPtr, this);
  }

  public MissionButtonList() {
    this(NaviBusinessJNI.new_MissionButtonList__SWIG_0(), true);
  }

  /**
   * Passes n to new_MissionButtonList__SWIG_1; this wrapper owns the resulting list.
   */
  public MissionButtonList(long n) {
    this(NaviBusinessJNI.new_MissionButtonList__SWIG_1(n), true);
  }

}
