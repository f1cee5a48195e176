/*
 * Gives Java a handle on a native list whose elements cross the boundary as BigInteger values,
 * with indexes as int and size and capacity as long. Every operation forwards the address in
 * swigCPtr to NaviBusinessJNI, and nothing is cached in Java.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class LongList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LongList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Idempotent: the ownership flag is cleared before delete_LongList and the address is zeroed
   * after it, so later calls skip the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_LongList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void add(BigInteger element) {
    NaviBusinessJNI.LongList_add(swigCPtr, this, element);
  }

  public long capacity() {
    return NaviBusinessJNI.LongList_capacity(swigCPtr, this);
  }

  public void clear() {
    NaviBusinessJNI.LongList_clear(swigCPtr, this);
  }

  public BigInteger get(int index) {
    return NaviBusinessJNI.LongList_get(swigCPtr, this, index);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.LongList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.LongList_reserve(swigCPtr, this, n);
  }

  public void set(int index, BigInteger val) {
    NaviBusinessJNI.LongList_set(swigCPtr, this, index, val);
  }

  public long size() {
    return NaviBusinessJNI.LongList_size(swigCPtr, this);
  }

  public LongList() {
    this(NaviBusinessJNI.new_LongList__SWIG_0(), true);
  }

  /**
   * Passes n straight to new_LongList__SWIG_1; this wrapper owns the resulting list.
   */
  public LongList(long n) {
    this(NaviBusinessJNI.new_LongList__SWIG_1(n), true);
  }

}
