/*
 * Wraps a native list of AnalysisLog records using the same address-and-ownership scheme as
 * AnalysisLog, so both public constructors create an owned list that delete or finalize frees.
 * Elements go in by their native address through add and set, and come back from get as new
 * wrapper objects.
 */
package com.fenrano.navigation.jni.swig;

public class AnalysisLogList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected AnalysisLogList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnalysisLogList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(AnalysisLog value) {
    // getCPtr turns a null value into address 0, and the wrapper object itself is passed along as
    // well.
    NaviBusinessJNI.AnalysisLogList_add(swigCPtr, this, AnalysisLog.getCPtr(value), value);
  }

  public long capacity() {
    return NaviBusinessJNI.AnalysisLogList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.AnalysisLogList_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_AnalysisLogList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public AnalysisLog get(int index) {
    // Each call builds a new non-owning wrapper, so deleting it or letting it finalize never frees
    // the element.
    return new AnalysisLog(NaviBusinessJNI.AnalysisLogList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.AnalysisLogList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.AnalysisLogList_reserve(swigCPtr, this, n);
  }

  public void set(int index, AnalysisLog value) {
    NaviBusinessJNI.AnalysisLogList_set(swigCPtr, this, index, AnalysisLog.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.AnalysisLogList_size(swigCPtr, this);
  }

  public AnalysisLogList() {
    this(NaviBusinessJNI.new_AnalysisLogList__SWIG_0(), true);
  }

  /**
   * n is handed straight to the native constructor.
   */
  public AnalysisLogList(long n) {
    this(NaviBusinessJNI.new_AnalysisLogList__SWIG_1(n), true);
  }

}
