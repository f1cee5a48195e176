/*
 * Gives Java a handle on a native list of LinkBriefInfo records; add, get, set, size, capacity and
 * the rest all forward the address in swigCPtr to NaviBusinessJNI. Lifetime follows the same
 * ownership flag and idempotent delete as the element wrapper.
 */
package com.fenrano.navigation.jni.swig;

public class LinkBriefInfoList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LinkBriefInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LinkBriefInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_LinkBriefInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(LinkBriefInfo element) {
    // A null element is sent as address 0 through LinkBriefInfo.getCPtr.
    NaviBusinessJNI.LinkBriefInfoList_add(swigCPtr, this, LinkBriefInfo.getCPtr(element), element);
  }

  public long capacity() {
    return NaviBusinessJNI.LinkBriefInfoList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.LinkBriefInfoList_clear(swigCPtr, this);
  }

  public LinkBriefInfo get(int index) {
    // The returned wrapper is built with ownership false, so deleting or finalizing it never calls
    // delete_LinkBriefInfo.
    return new LinkBriefInfo(NaviBusinessJNI.LinkBriefInfoList_get(swigCPtr, this, index), false);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.LinkBriefInfoList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.LinkBriefInfoList_reserve(swigCPtr, this, n);
  }

  public void set(int index, LinkBriefInfo val) {
    NaviBusinessJNI.LinkBriefInfoList_set(swigCPtr, this, index, LinkBriefInfo.getCPtr(val), val);
  }

  public long size() {
    return NaviBusinessJNI.LinkBriefInfoList_size(swigCPtr, this);
  }

  /**
   * Both constructors create lists this wrapper owns; the long form hands n to a separate native
   * constructor.
   */
  public LinkBriefInfoList() {
    this(NaviBusinessJNI.new_LinkBriefInfoList__SWIG_0(), true);
  }

  public LinkBriefInfoList(long n) {
    this(NaviBusinessJNI.new_LinkBriefInfoList__SWIG_1(n), true);
  }

}
