/*
 * Wraps a native yaw-reason record with three int array fields and two long fields. Each field has
 * a getter and setter that forward to NaviBusinessJNI on the address in swigCPtr. Only the
 * no-argument constructor makes an owning wrapper; delete, or finalize as a fallback, frees it
 * once and then zeroes the address.
 */
package com.fenrano.navigation.jni.swig;

public class RGDriverYawReason {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RGDriverYawReason(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RGDriverYawReason obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_RGDriverYawReason(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMissionTitle(int[] value) {
    // The whole int array goes to native code in one call, and this class adds no length check.
    NaviBusinessJNI.RGDriverYawReason_missionTitle_set(swigCPtr, this, value);
  }

  public int[] getMissionTitle() {
    // Each read is a fresh native call, and nothing is cached on the Java side.
    return NaviBusinessJNI.RGDriverYawReason_missionTitle_get(swigCPtr, this);
  }

  public void setRoadName(int[] value) {
    NaviBusinessJNI.RGDriverYawReason_roadName_set(swigCPtr, this, value);
  }

  public int[] getRoadName() {
    return NaviBusinessJNI.RGDriverYawReason_roadName_get(swigCPtr, this);
  }

  public void setEventInfo(int[] value) {
    NaviBusinessJNI.RGDriverYawReason_eventInfo_set(swigCPtr, this, value);
  }

  public int[] getEventInfo() {
    return NaviBusinessJNI.RGDriverYawReason_eventInfo_get(swigCPtr, this);
  }

  public void setMaxSpeed(long value) {
    // The value is carried as a long and goes to native code without any range check here.
    NaviBusinessJNI.RGDriverYawReason_maxSpeed_set(swigCPtr, this, value);
  }

  public long getMaxSpeed() {
    return NaviBusinessJNI.RGDriverYawReason_maxSpeed_get(swigCPtr, this);
  }

  public void setEventId(long value) {
    NaviBusinessJNI.RGDriverYawReason_eventId_set(swigCPtr, this, value);
  }

  public long getEventId() {
    return NaviBusinessJNI.RGDriverYawReason_eventId_get(swigCPtr, this);
  }

  public RGDriverYawReason() {
    // The record is allocated natively and owned by this wrapper, so it is freed only by delete or
    // by the finalizer.
    this(NaviBusinessJNI.new_RGDriverYawReason(), true);
  }

}
