/*
 * Java handle over a native record with a beyond-pickup flag plus parking and pickup-type
 * integers. Each field is read and written straight through NaviBusinessJNI with no Java-side
 * copy, so a read returns whatever the native record holds at that moment. The no-argument
 * constructor allocates the record and owns it.
 */
package com.fenrano.navigation.jni.swig;

public class DriverBeyondPickupFunc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DriverBeyondPickupFunc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DriverBeyondPickupFunc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete, so repeated calls, or delete followed by finalize,
   * free the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DriverBeyondPickupFunc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBeyondPickup(boolean value) {
    NaviBusinessJNI.DriverBeyondPickupFunc_beyondPickup_set(swigCPtr, this, value);
  }

  public boolean getBeyondPickup() {
    return NaviBusinessJNI.DriverBeyondPickupFunc_beyondPickup_get(swigCPtr, this);
  }

  public void setParking(int value) {
    NaviBusinessJNI.DriverBeyondPickupFunc_parking_set(swigCPtr, this, value);
  }

  public int getParking() {
    return NaviBusinessJNI.DriverBeyondPickupFunc_parking_get(swigCPtr, this);
  }

  public void setPickupType(int value) {
    NaviBusinessJNI.DriverBeyondPickupFunc_pickupType_set(swigCPtr, this, value);
  }

  public int getPickupType() {
    return NaviBusinessJNI.DriverBeyondPickupFunc_pickupType_get(swigCPtr, this);
  }

  public DriverBeyondPickupFunc() {
    this(NaviBusinessJNI.new_DriverBeyondPickupFunc(), true);
  }

}
