/*
 * Wraps a growable native list of RGDIIntersection_RoadBook records. The wrapper stores only an
 * address and an ownership flag, and every query or change is a NaviBusinessJNI call on that
 * address. A list from a public constructor owns its storage until delete or finalize frees it.
 * One built through the protected constructor with cMemoryOwn false is never freed from Java.
 */
package com.fenrano.navigation.jni.swig;

public class RGDIIntersection_RoadBookList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Protected, so only code in this package can wrap an existing native address and choose whether
   * this wrapper will free it.
   */
  protected RGDIIntersection_RoadBookList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDIIntersection_RoadBookList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGDIIntersection_RoadBookList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(RGDIIntersection_RoadBook value) {
    NaviBusinessJNI.RGDIIntersection_RoadBookList_add(swigCPtr, this, RGDIIntersection_RoadBook.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.RGDIIntersection_RoadBookList_size(swigCPtr, this);
  }

  public long capacity() {
    return NaviBusinessJNI.RGDIIntersection_RoadBookList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.RGDIIntersection_RoadBookList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.RGDIIntersection_RoadBookList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.RGDIIntersection_RoadBookList_clear(swigCPtr, this);
  }

  public void set(int index, RGDIIntersection_RoadBook val) {
    // Sends val's address, or 0 when val is null; index is not checked here, so bounds handling is
    // left to native code.
    NaviBusinessJNI.RGDIIntersection_RoadBookList_set(swigCPtr, this, index, RGDIIntersection_RoadBook.getCPtr(val), val);
  }

  public RGDIIntersection_RoadBook get(int index) {
    // This is a non-owning view tied to the list, and it must not be used after the owning list
    // has been deleted.
    return new RGDIIntersection_RoadBook(NaviBusinessJNI.RGDIIntersection_RoadBookList_get(swigCPtr, this, index), false);
  }

  public RGDIIntersection_RoadBookList() {
    this(NaviBusinessJNI.new_RGDIIntersection_RoadBookList__SWIG_0(), true);
  }

  public RGDIIntersection_RoadBookList(long n) {
    // n goes to the native constructor unchanged, and the resulting list is owned just like the
    // empty one.
    this(NaviBusinessJNI.new_RGDIIntersection_RoadBookList__SWIG_1(n), true);
  }

}
