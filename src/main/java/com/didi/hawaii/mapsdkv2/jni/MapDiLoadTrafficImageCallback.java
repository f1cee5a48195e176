/*
 * Java peer of a native traffic image loading callback, connected as a director so native code can
 * call an overriding onTrafficImageLoad in a subclass. The constructor allocates the native object
 * and links it to this instance. The ownership flag decides whether delete() and finalize() free
 * that native object.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapDiLoadTrafficImageCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MapDiLoadTrafficImageCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(MapDiLoadTrafficImageCallback callback) {
    if (callback == null)
      return 0L;
    return callback.swigCPtr;
  }

  /**
   * Base-class instances call the native method directly, while subclasses call the explicit base
   * version, so calling super does not loop back into the override. The result is returned
   * unchanged as Object.
   */
  protected Object onTrafficImageLoad(int first, int second, boolean flag) {
    if (getClass() == MapDiLoadTrafficImageCallback.class)
      return MapEngineJNIBridge.MapDiLoadTrafficImageCallback_onTrafficImageLoad(this.swigCPtr, this, first, second, flag);
    return MapEngineJNIBridge.MapDiLoadTrafficImageCallback_onTrafficImageLoadSwigExplicitMapDiLoadTrafficImageCallback(this.swigCPtr, this, first, second, flag);
  }

  /**
   * Synchronized, and the flag is cleared before freeing, so the native object is released at most
   * once.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MapEngineJNIBridge.delete_MapDiLoadTrafficImageCallback(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before delete(), so this only forgets the address.
   */
  protected void swigDirectorDisconnect() {
    this.swigCMemOwn = false;
    delete();
  }

  /**
   * After this, the native side is responsible for freeing, and delete() no longer frees anything.
   */
  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    MapEngineJNIBridge.MapDiLoadTrafficImageCallback_change_ownership(this, this.swigCPtr, false);
  }

  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    MapEngineJNIBridge.MapDiLoadTrafficImageCallback_change_ownership(this, this.swigCPtr, true);
  }

  public MapDiLoadTrafficImageCallback() {
    this(MapEngineJNIBridge.new_MapDiLoadTrafficImageCallback(), true);
    // Runs only after the native object exists, passing its address and the ownership flag so
    // native calls reach this Java object.
    MapEngineJNIBridge.MapDiLoadTrafficImageCallback_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
}
