/*
 * Holds a native PickupHint record whose only exposed field is a DriverBeyondPickupFunc, read and
 * written through NaviBusinessJNI using the address in swigCPtr.
 */
package com.fenrano.navigation.jni.swig;

public class PickupHint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PickupHint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PickupHint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_PickupHint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDriverBeyondPickupFunc(DriverBeyondPickupFunc value) {
    // A null value reaches native code as address 0 through getCPtr.
    NaviBusinessJNI.PickupHint_driverBeyondPickupFunc_set(swigCPtr, this, DriverBeyondPickupFunc.getCPtr(value), value);
  }

  public DriverBeyondPickupFunc getDriverBeyondPickupFunc() {
    long cPtr = NaviBusinessJNI.PickupHint_driverBeyondPickupFunc_get(swigCPtr, this);
    // Returns null when the native field address is 0. Otherwise it returns a view backed by this
    // PickupHint's native memory, so it must not be used after this object is deleted.
    return (cPtr == 0) ? null : new DriverBeyondPickupFunc(cPtr, false);
  }

  public PickupHint() {
    this(NaviBusinessJNI.new_PickupHint(), true);
  }

}
