/*
 * Java peer of a native tile download callback, connected as a director so native code can call
 * into an overriding Java subclass. The constructor allocates the native object and then connects
 * it to this instance. OnDownloadTile forwards to the native implementation, and the ownership
 * methods decide which side frees the native object.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class GridMapDownloadTileCallBack {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected GridMapDownloadTileCallBack(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(GridMapDownloadTileCallBack callBack) {
    if (callBack == null)
      return 0L;
    return callBack.swigCPtr;
  }

  /**
   * An exact base-class instance calls the ordinary native method. A subclass calls the explicit
   * base version, so super.OnDownloadTile reaches the native default instead of being dispatched
   * back to the Java override.
   */
  protected void OnDownloadTile(String tile) {
    if (getClass() == GridMapDownloadTileCallBack.class) {
      MapEngineJNIBridge.GridMapDownloadTileCallBack_OnDownloadTile(this.swigCPtr, this, tile);
      return;
    }
    MapEngineJNIBridge.GridMapDownloadTileCallBack_OnDownloadTileSwigExplicitGridMapDownloadTileCallBack(this.swigCPtr, this, tile);
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MapEngineJNIBridge.delete_GridMapDownloadTileCallBack(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Drops ownership first, so delete() only zeroes the address and leaves the native object alive.
   */
  protected void swigDirectorDisconnect() {
    this.swigCMemOwn = false;
    delete();
  }

  /**
   * Hands freeing responsibility to the native side; after this, delete() only forgets the
   * address.
   */
  public void swigReleaseOwnership() {
    this.swigCMemOwn = false;
    MapEngineJNIBridge.GridMapDownloadTileCallBack_change_ownership(this, this.swigCPtr, false);
  }

  /**
   * Takes freeing responsibility back, so delete() or finalize() will free the native object.
   */
  public void swigTakeOwnership() {
    this.swigCMemOwn = true;
    MapEngineJNIBridge.GridMapDownloadTileCallBack_change_ownership(this, this.swigCPtr, true);
  }

  public GridMapDownloadTileCallBack() {
    this(MapEngineJNIBridge.new_GridMapDownloadTileCallBack(), true);
    // Must follow the delegated constructor because it needs the freshly allocated address, and it
    // passes the current ownership flag along.
    MapEngineJNIBridge.GridMapDownloadTileCallBack_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
}
