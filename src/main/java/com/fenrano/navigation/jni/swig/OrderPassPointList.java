/*
 * Wraps a growable native list of OrderPassPoint entries, held only through the native address in
 * swigCPtr. Every list call forwards that address and this object to NaviBusinessJNI and returns
 * its result unchanged. The public constructors create a list that this wrapper owns, and delete
 * frees it once; finalize does the same if delete was never called.
 */
package com.fenrano.navigation.jni.swig;

public class OrderPassPointList {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native list; when false, the wrapper is a view over memory owned
   * elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected OrderPassPointList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderPassPointList obj) {
    // A null list reaches native code as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing swigCMemOwn before freeing, and zeroing swigCPtr afterwards, make any second delete
    // do nothing, including the later finalize call.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_OrderPassPointList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(OrderPassPoint value) {
    NaviBusinessJNI.OrderPassPointList_add(swigCPtr, this, OrderPassPoint.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.OrderPassPointList_size(swigCPtr, this);
  }

  public long capacity() {
    return NaviBusinessJNI.OrderPassPointList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.OrderPassPointList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.OrderPassPointList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.OrderPassPointList_clear(swigCPtr, this);
  }

  public void set(int index, OrderPassPoint val) {
    NaviBusinessJNI.OrderPassPointList_set(swigCPtr, this, index, OrderPassPoint.getCPtr(val), val);
  }

  public OrderPassPoint get(int index) {
    // The element wrapper does not own its memory, so it is valid only while this list is alive
    // and still holds that element.
    return new OrderPassPoint(NaviBusinessJNI.OrderPassPointList_get(swigCPtr, this, index), false);
  }

  public OrderPassPointList() {
    this(NaviBusinessJNI.new_OrderPassPointList__SWIG_0(), true);
  }

  public OrderPassPointList(long n) {
    this(NaviBusinessJNI.new_OrderPassPointList__SWIG_1(n), true);
  }

}
