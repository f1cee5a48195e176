/*
 * Wraps a native map from string keys to NaviRouteTag values, and every operation is a
 * NaviBusinessJNI call on the stored pointer. Values returned by get() are non-owning views held
 * by the map. The copy constructor builds a new, owned native map from another wrapper's pointer.
 */
package com.fenrano.navigation.jni.swig;

public class NaviRouteTagMap {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected NaviRouteTagMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviRouteTagMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void clear() {
    NaviBusinessJNI.NaviRouteTagMap_clear(swigCPtr, this);
  }
  
  public void del(String key) {
    NaviBusinessJNI.NaviRouteTagMap_del(swigCPtr, this, key);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviRouteTagMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean empty() {
    return NaviBusinessJNI.NaviRouteTagMap_empty(swigCPtr, this);
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public NaviRouteTag get(String key) {
    // The wrapper is built without ownership, so the map's tag is never freed through it. No
    // missing-key check happens on the Java side, so call has_key first when the key may be
    // absent.
    return new NaviRouteTag(NaviBusinessJNI.NaviRouteTagMap_get(swigCPtr, this, key), false);
  }
  
  public boolean has_key(String key) {
    return NaviBusinessJNI.NaviRouteTagMap_has_key(swigCPtr, this, key);
  }
  
  public void set(String key, NaviRouteTag val) {
    NaviBusinessJNI.NaviRouteTagMap_set(swigCPtr, this, key, NaviRouteTag.getCPtr(val), val);
  }
  
  public long size() {
    return NaviBusinessJNI.NaviRouteTagMap_size(swigCPtr, this);
  }
  
  public NaviRouteTagMap() {
    this(NaviBusinessJNI.new_NaviRouteTagMap__SWIG_0(), true);
  }
  
  public NaviRouteTagMap(NaviRouteTagMap other) {
    // A null other reaches the native copy constructor as pointer 0.
    this(NaviBusinessJNI.new_NaviRouteTagMap__SWIG_1(getCPtr(other), other), true);
  }
  
}
