/*
 * Wraps one native road-book record: two long values, an int, a target route point and three
 * road-name strings, each reached through a NaviBusinessJNI getter or setter on the address in
 * swigCPtr. The no-argument constructor allocates the record and owns it. Wrappers obtained from
 * list get or from array cast share memory owned elsewhere and never free it.
 */
package com.fenrano.navigation.jni.swig;

public class RGDIIntersection_RoadBook {
  private transient long swigCPtr;
  /**
   * This is true only for records this wrapper must free; delete reads it and then clears it.
   */
  protected transient boolean swigCMemOwn;

  protected RGDIIntersection_RoadBook(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDIIntersection_RoadBook obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGDIIntersection_RoadBook(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIntersection(long value) {
    // The value goes straight to native code; no range check happens on the Java side.
    NaviBusinessJNI.RGDIIntersection_RoadBook_intersection_set(swigCPtr, this, value);
  }

  public long getIntersection() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_intersection_get(swigCPtr, this);
  }

  public void setNextIntersection(long value) {
    NaviBusinessJNI.RGDIIntersection_RoadBook_nextIntersection_set(swigCPtr, this, value);
  }

  public long getNextIntersection() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_nextIntersection_get(swigCPtr, this);
  }

  public void setPosLength(int value) {
    NaviBusinessJNI.RGDIIntersection_RoadBook_posLength_set(swigCPtr, this, value);
  }

  public int getPosLength() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_posLength_get(swigCPtr, this);
  }

  public void setTargetPos(RGMapRoutePoint_t value) {
    // Sends the point's native address, or 0 for null; the Java point keeps its own ownership flag
    // unchanged.
    NaviBusinessJNI.RGDIIntersection_RoadBook_targetPos_set(swigCPtr, this, RGMapRoutePoint_t.getCPtr(value), value);
  }

  public RGMapRoutePoint_t getTargetPos() {
    long cPtr = NaviBusinessJNI.RGDIIntersection_RoadBook_targetPos_get(swigCPtr, this);
    // The returned point wraps memory inside this record and does not own it, so the record must
    // stay alive while the point is used. A native result of 0 becomes null.
    return (cPtr == 0) ? null : new RGMapRoutePoint_t(cPtr, false);
  }

  public void setOutRoadName(String value) {
    NaviBusinessJNI.RGDIIntersection_RoadBook_outRoadName_set(swigCPtr, this, value);
  }

  public String getOutRoadName() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_outRoadName_get(swigCPtr, this);
  }

  public void setRoadName(String value) {
    NaviBusinessJNI.RGDIIntersection_RoadBook_roadName_set(swigCPtr, this, value);
  }

  public String getRoadName() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_roadName_get(swigCPtr, this);
  }

  public void setNextSegOutRoadName(String value) {
    NaviBusinessJNI.RGDIIntersection_RoadBook_nextSegOutRoadName_set(swigCPtr, this, value);
  }

  public String getNextSegOutRoadName() {
    return NaviBusinessJNI.RGDIIntersection_RoadBook_nextSegOutRoadName_get(swigCPtr, this);
  }

  public RGDIIntersection_RoadBook() {
    this(NaviBusinessJNI.new_RGDIIntersection_RoadBook(), true);
  }

}
