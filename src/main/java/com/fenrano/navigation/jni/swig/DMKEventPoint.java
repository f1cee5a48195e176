/*
 * Holds one native event point record whose geometry index, distance, type and event index live in
 * native memory and are reached through NaviBusinessJNI. A wrapper made by the public constructor
 * owns its record; one handed out by a list's get borrows it, and delete frees memory only in the
 * owning case.
 */
package com.fenrano.navigation.jni.swig;

public class DMKEventPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DMKEventPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKEventPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete so a later delete or finalization cannot free
      // the same record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKEventPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGeoIndex(int value) {
    NaviBusinessJNI.DMKEventPoint_geoIndex_set(swigCPtr, this, value);
  }

  public int getGeoIndex() {
    return NaviBusinessJNI.DMKEventPoint_geoIndex_get(swigCPtr, this);
  }

  public void setDistance(int value) {
    NaviBusinessJNI.DMKEventPoint_distance_set(swigCPtr, this, value);
  }

  public int getDistance() {
    return NaviBusinessJNI.DMKEventPoint_distance_get(swigCPtr, this);
  }

  public void setType(DMKEventPointType value) {
    NaviBusinessJNI.DMKEventPoint_type_set(swigCPtr, this, value.swigValue());
  }

  public DMKEventPointType getType() {
    // Throws IllegalArgumentException if native memory holds an integer that matches no
    // DMKEventPointType constant.
    return DMKEventPointType.swigToEnum(NaviBusinessJNI.DMKEventPoint_type_get(swigCPtr, this));
  }

  public void setEventIdx(int value) {
    NaviBusinessJNI.DMKEventPoint_eventIdx_set(swigCPtr, this, value);
  }

  public int getEventIdx() {
    return NaviBusinessJNI.DMKEventPoint_eventIdx_get(swigCPtr, this);
  }

  public DMKEventPoint() {
    this(NaviBusinessJNI.new_DMKEventPoint(), true);
  }

}
