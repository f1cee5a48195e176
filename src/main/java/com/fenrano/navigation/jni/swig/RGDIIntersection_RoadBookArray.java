/*
 * Treats a native block of RGDIIntersection_RoadBook records as an indexed array. The int
 * constructor allocates a block of nelements records and owns it. frompointer instead wraps an
 * existing record's address without owning it, and cast goes back from an array to a record view
 * at the same address. getitem and setitem read and write records by index.
 */
package com.fenrano.navigation.jni.swig;

public class RGDIIntersection_RoadBookArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGDIIntersection_RoadBookArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDIIntersection_RoadBookArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGDIIntersection_RoadBookArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This is a non-owning view, so deleting it leaves the array untouched; it is null when native
   * code yields 0.
   */
  public RGDIIntersection_RoadBook cast() {
    long cPtr = NaviBusinessJNI.RGDIIntersection_RoadBookArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new RGDIIntersection_RoadBook(cPtr, false);
  }

  public static RGDIIntersection_RoadBookArray frompointer(RGDIIntersection_RoadBook t) {
    long cPtr = NaviBusinessJNI.RGDIIntersection_RoadBookArray_frompointer(RGDIIntersection_RoadBook.getCPtr(t), t);
    // The result does not own memory, so calling delete on it never frees t's record.
    return (cPtr == 0) ? null : new RGDIIntersection_RoadBookArray(cPtr, false);
  }

  public RGDIIntersection_RoadBookArray(int nelements) {
    this(NaviBusinessJNI.new_RGDIIntersection_RoadBookArray(nelements), true);
  }

  public RGDIIntersection_RoadBook getitem(int index) {
    // Unlike list get, this wrapper is created as owner, so its delete frees the native object
    // returned for that index.
    return new RGDIIntersection_RoadBook(NaviBusinessJNI.RGDIIntersection_RoadBookArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, RGDIIntersection_RoadBook value) {
    // A null value reaches native code as address 0; index is not bounds-checked on the Java side.
    NaviBusinessJNI.RGDIIntersection_RoadBookArray_setitem(swigCPtr, this, index, RGDIIntersection_RoadBook.getCPtr(value), value);
  }

}
