/*
 * Gives Java a handle on a native list of MarkerSection elements; every operation forwards the
 * address in swigCPtr to NaviBusinessJNI. An element fetched with get is a non-owning wrapper, and
 * the list itself is freed only by delete or finalize when this wrapper owns it.
 */
package com.fenrano.navigation.jni.swig;

public class MarkerSectionList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MarkerSectionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MarkerSectionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the flag before delete_MarkerSectionList and zeroing the address afterwards make
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MarkerSectionList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(MarkerSection element) {
    // A null element is sent as address 0 through MarkerSection.getCPtr.
    NaviBusinessJNI.MarkerSectionList_add(swigCPtr, this, MarkerSection.getCPtr(element), element);
  }

  public long capacity() {
    return NaviBusinessJNI.MarkerSectionList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.MarkerSectionList_clear(swigCPtr, this);
  }

  public MarkerSection get(int index) {
    // The wrapper is created with ownership false, so deleting it never calls
    // delete_MarkerSection.
    return new MarkerSection(NaviBusinessJNI.MarkerSectionList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.MarkerSectionList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.MarkerSectionList_reserve(swigCPtr, this, n);
  }

  public void set(int index, MarkerSection val) {
    NaviBusinessJNI.MarkerSectionList_set(swigCPtr, this, index, MarkerSection.getCPtr(val), val);
  }

  public long size() {
    return NaviBusinessJNI.MarkerSectionList_size(swigCPtr, this);
  }

  public MarkerSectionList() {
    this(NaviBusinessJNI.new_MarkerSectionList__SWIG_0(), true);
  }

  /**
   * Hands n to a separate native constructor; as with the no-argument form, this wrapper owns the
   * new list.
   */
  public MarkerSectionList(long n) {
    this(NaviBusinessJNI.new_MarkerSectionList__SWIG_1(n), true);
  }

}
