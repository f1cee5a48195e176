/*
 * Wraps a fixed-length native array of map points, created with a given element count and indexed
 * through NaviBusinessJNI by getitem and setitem.
 */
package com.fenrano.navigation.jni.swig;

public class DMKMapPointArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DMKMapPointArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKMapPointArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKMapPointArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DMKMapPointArray(int nelements) {
    this(NaviBusinessJNI.new_DMKMapPointArray(nelements), true);
  }

  public DMKMapPoint getitem(int index) {
    // Unlike the other accessors in this package, the wrapper owns the returned pointer and frees
    // it on delete or finalization.
    return new DMKMapPoint(NaviBusinessJNI.DMKMapPointArray_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, DMKMapPoint value) {
    NaviBusinessJNI.DMKMapPointArray_setitem(swigCPtr, this, index, DMKMapPoint.getCPtr(value), value);
  }

  public DMKMapPoint cast() {
    long cPtr = NaviBusinessJNI.DMKMapPointArray_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new DMKMapPoint(cPtr, false);
  }

  public static DMKMapPointArray frompointer(DMKMapPoint t) {
    // The resulting array borrows the given point's memory, so that point must outlive it; a null
    // argument passes pointer 0.
    long cPtr = NaviBusinessJNI.DMKMapPointArray_frompointer(DMKMapPoint.getCPtr(t), t);
    return (cPtr == 0) ? null : new DMKMapPointArray(cPtr, false);
  }

}
