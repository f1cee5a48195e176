/*
 * Wraps a native record of four numbers: distences, useableCount and uselessCount as int, and
 * eventId as long. Each is read and written straight through NaviBusinessJNI with the address in
 * swigCPtr. Only the public constructor allocates a record that this object owns.
 */
package com.fenrano.navigation.jni.swig;

public class MissionInfoReason {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MissionInfoReason(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MissionInfoReason obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the ownership flag is cleared before delete_MissionInfoReason
   * runs and the address is zeroed after it, so a second call, for example from finalize, does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MissionInfoReason(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getDistences() {
    return NaviBusinessJNI.MissionInfoReason_distences_get(swigCPtr, this);
  }

  /**
   * eventId is the only field carried as a long; the other three are int.
   */
  public long getEventId() {
    return NaviBusinessJNI.MissionInfoReason_eventId_get(swigCPtr, this);
  }

  public int getUseableCount() {
    return NaviBusinessJNI.MissionInfoReason_useableCount_get(swigCPtr, this);
  }

  public int getUselessCount() {
    return NaviBusinessJNI.MissionInfoReason_uselessCount_get(swigCPtr, this);
  }

  public void setDistences(int distences) {
    NaviBusinessJNI.MissionInfoReason_distences_set(swigCPtr, this, distences);
  }

  public void setEventId(long eventId) {
    NaviBusinessJNI.MissionInfoReason_eventId_set(swigCPtr, this, eventId);
  }

  public void setUseableCount(int useableCount) {
    NaviBusinessJNI.MissionInfoReason_useableCount_set(swigCPtr, this, useableCount);
  }

  public void setUselessCount(int uselessCount) {
    NaviBusinessJNI.MissionInfoReason_uselessCount_set(swigCPtr, this, uselessCount);
  }

  /**
   * Allocates a fresh native record and marks this wrapper as its owner.
   */
  public MissionInfoReason() {
    this(NaviBusinessJNI.new_MissionInfoReason(), true);
  }

}
