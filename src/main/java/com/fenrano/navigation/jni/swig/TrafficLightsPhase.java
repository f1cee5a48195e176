/*
 * SWIG proxy of the guidance engine's traffic-light phase (one cycle of a light ahead: cycle,
 * green, red and yellow seconds, offset, the stretch it governs, and its start and end in phone
 * time and in global time, 0 where the engine has none). Reads go to the native object.
 */
package com.fenrano.navigation.jni.swig;

public class TrafficLightsPhase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TrafficLightsPhase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrafficLightsPhase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_TrafficLightsPhase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getCycle() {
    return NaviBusinessJNI.TrafficLightsPhase_cycle_get(swigCPtr, this);
  }

  public int getGreenTime() {
    return NaviBusinessJNI.TrafficLightsPhase_greenTime_get(swigCPtr, this);
  }

  public int getRedTime() {
    return NaviBusinessJNI.TrafficLightsPhase_redTime_get(swigCPtr, this);
  }

  public int getYellowTime() {
    return NaviBusinessJNI.TrafficLightsPhase_yellowTime_get(swigCPtr, this);
  }

  public int getOffset() {
    return NaviBusinessJNI.TrafficLightsPhase_offset_get(swigCPtr, this);
  }

  public int getInfluenceLength() {
    return NaviBusinessJNI.TrafficLightsPhase_influenceLength_get(swigCPtr, this);
  }

  public long getTimeStart() {
    return NaviBusinessJNI.TrafficLightsPhase_timeStart_get(swigCPtr, this);
  }

  public long getTimeEnd() {
    return NaviBusinessJNI.TrafficLightsPhase_timeEnd_get(swigCPtr, this);
  }

  public long getGlobalTimeStart() {
    return NaviBusinessJNI.TrafficLightsPhase_globalTimeStart_get(swigCPtr, this);
  }

  public long getGlobalTimeEnd() {
    return NaviBusinessJNI.TrafficLightsPhase_globalTimeEnd_get(swigCPtr, this);
  }

}
