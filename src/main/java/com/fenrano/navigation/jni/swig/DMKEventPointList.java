/*
 * Exposes a native growable sequence of event point records to Java, with every operation
 * forwarded to NaviBusinessJNI on the held list pointer. Elements go in through add or set by
 * passing each element's native pointer, and come out of get as borrowing wrappers, so deleting a
 * returned wrapper never frees anything inside the list.
 */
package com.fenrano.navigation.jni.swig;

public class DMKEventPointList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DMKEventPointList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKEventPointList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKEventPointList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DMKEventPointList() {
    this(NaviBusinessJNI.new_DMKEventPointList__SWIG_0(), true);
  }

  public DMKEventPointList(long n) {
    this(NaviBusinessJNI.new_DMKEventPointList__SWIG_1(n), true);
  }

  public long size() {
    return NaviBusinessJNI.DMKEventPointList_size(swigCPtr, this);
  }

  public long capacity() {
    return NaviBusinessJNI.DMKEventPointList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.DMKEventPointList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.DMKEventPointList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.DMKEventPointList_clear(swigCPtr, this);
  }

  public void add(DMKEventPoint x) {
    // The Java object is passed alongside its pointer so it stays reachable for the whole native
    // call, and a null element is sent as pointer 0.
    NaviBusinessJNI.DMKEventPointList_add(swigCPtr, this, DMKEventPoint.getCPtr(x), x);
  }

  public DMKEventPoint get(int i) {
    // The returned wrapper does not own the element, so it should not be used after this list has
    // been deleted.
    return new DMKEventPoint(NaviBusinessJNI.DMKEventPointList_get(swigCPtr, this, i), false);
  }

  public void set(int i, DMKEventPoint val) {
    NaviBusinessJNI.DMKEventPointList_set(swigCPtr, this, i, DMKEventPoint.getCPtr(val), val);
  }

}
