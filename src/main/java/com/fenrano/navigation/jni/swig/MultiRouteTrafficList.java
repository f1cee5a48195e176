/*
 * Wraps a native list of MultiRouteTraffic records with vector-style size, capacity, reserve and
 * indexed access. Owned instances free native storage on delete or finalization; delete zeroes the
 * pointer, so later calls pass zero to native code.
 */
package com.fenrano.navigation.jni.swig;

public class MultiRouteTrafficList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected MultiRouteTrafficList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MultiRouteTrafficList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Synchronized and idempotent: the pointer is zeroed after the first call, and native delete
    // runs only if this wrapper owned the list.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MultiRouteTrafficList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MultiRouteTrafficList() {
    this(NaviBusinessJNI.new_MultiRouteTrafficList__SWIG_0(), true);
  }
  
  public MultiRouteTrafficList(long n) {
    this(NaviBusinessJNI.new_MultiRouteTrafficList__SWIG_1(n), true);
  }
  
  public long size() {
    return NaviBusinessJNI.MultiRouteTrafficList_size(swigCPtr, this);
  }
  
  public long capacity() {
    return NaviBusinessJNI.MultiRouteTrafficList_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NaviBusinessJNI.MultiRouteTrafficList_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NaviBusinessJNI.MultiRouteTrafficList_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NaviBusinessJNI.MultiRouteTrafficList_clear(swigCPtr, this);
  }
  
  public void add(MultiRouteTraffic x) {
    // The Java object is passed beside its pointer, which keeps it reachable for the duration of
    // the native call.
    NaviBusinessJNI.MultiRouteTrafficList_add(swigCPtr, this, MultiRouteTraffic.getCPtr(x), x);
  }
  
  public MultiRouteTraffic get(int i) {
    // Elements come back as non-owning wrappers, so deleting one never frees the element inside
    // the list.
    return new MultiRouteTraffic(NaviBusinessJNI.MultiRouteTrafficList_get(swigCPtr, this, i), false);
  }
  
  public void set(int i, MultiRouteTraffic val) {
    NaviBusinessJNI.MultiRouteTrafficList_set(swigCPtr, this, i, MultiRouteTraffic.getCPtr(val), val);
  }
  
}
