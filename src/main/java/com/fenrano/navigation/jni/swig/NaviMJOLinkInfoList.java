/*
 * Wraps a native, vector-like list of NaviMJOLinkInfo values behind a handle, and every operation
 * passes that handle and this wrapper to NaviBusinessJNI. Public constructors create and own the
 * native list, and delete or finalize frees it once. Elements returned by get do not own their
 * memory.
 */
package com.fenrano.navigation.jni.swig;

public class NaviMJOLinkInfoList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Protected, so only this package can wrap an existing native address. cMemoryOwn decides
   * whether delete will free that address.
   */
  protected NaviMJOLinkInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviMJOLinkInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviMJOLinkInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(NaviMJOLinkInfo value) {
    NaviBusinessJNI.NaviMJOLinkInfoList_add(swigCPtr, this, NaviMJOLinkInfo.getCPtr(value), value);
  }

  public long capacity() {
    return NaviBusinessJNI.NaviMJOLinkInfoList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.NaviMJOLinkInfoList_clear(swigCPtr, this);
  }

  public NaviMJOLinkInfo get(int index) {
    return new NaviMJOLinkInfo(NaviBusinessJNI.NaviMJOLinkInfoList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.NaviMJOLinkInfoList_isEmpty(swigCPtr, this);
  }

  /**
   * reserve and capacity deal with the native storage reservation, which is separate from size,
   * the count of elements actually held.
   */
  public void reserve(long n) {
    NaviBusinessJNI.NaviMJOLinkInfoList_reserve(swigCPtr, this, n);
  }

  public void set(int index, NaviMJOLinkInfo value) {
    // The native side receives the element's handle, which is 0 when value is null, along with the
    // wrapper itself.
    NaviBusinessJNI.NaviMJOLinkInfoList_set(swigCPtr, this, index, NaviMJOLinkInfo.getCPtr(value), value);
  }

  public long size() {
    return NaviBusinessJNI.NaviMJOLinkInfoList_size(swigCPtr, this);
  }

  public NaviMJOLinkInfoList() {
    this(NaviBusinessJNI.new_NaviMJOLinkInfoList__SWIG_0(), true);
  }

  public NaviMJOLinkInfoList(long n) {
    this(NaviBusinessJNI.new_NaviMJOLinkInfoList__SWIG_1(n), true);
  }

}
