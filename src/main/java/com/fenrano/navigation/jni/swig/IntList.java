/*
 * Java handle over a native int list whose contents stay in native memory. Each operation is one
 * NaviBusinessJNI call on the held address. Both public constructors allocate a new list and own
 * it, and sizes are carried as long.
 */
package com.fenrano.navigation.jni.swig;

public class IntList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IntList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_IntList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(int value) {
    NaviBusinessJNI.IntList_add(swigCPtr, this, value);
  }

  public int get(int index) {
    return NaviBusinessJNI.IntList_get(swigCPtr, this, index);
  }

  public void set(int index, int value) {
    NaviBusinessJNI.IntList_set(swigCPtr, this, index, value);
  }

  public void clear() {
    NaviBusinessJNI.IntList_clear(swigCPtr, this);
  }

  /**
   * Size and capacity come back as long rather than int, so callers indexing with get(int) must
   * narrow them.
   */
  public long size() {
    return NaviBusinessJNI.IntList_size(swigCPtr, this);
  }

  public long capacity() {
    return NaviBusinessJNI.IntList_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return NaviBusinessJNI.IntList_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    NaviBusinessJNI.IntList_reserve(swigCPtr, this, n);
  }

  /**
   * Uses a different native constructor from the no-argument form, passing n through unchanged.
   */
  public IntList(long n) {
    this(NaviBusinessJNI.new_IntList__SWIG_1(n), true);
  }

  public IntList() {
    this(NaviBusinessJNI.new_IntList__SWIG_0(), true);
  }

}
