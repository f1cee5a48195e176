/*
 * Wraps one native route event POI record, which is reached through a raw address, and exposes
 * each of its fields as a get and set pair. Every accessor forwards the stored address, together
 * with this object, to the matching MapEngineJNIBridge call. The public constructor allocates the
 * native record and owns it. delete() frees an owned record once and then zeroes the address.
 * finalize() repeats that release for wrappers that were never deleted by hand.
 */
package com.didi.hawaii.mapsdkv2.jni;

import java.math.BigInteger;

public class DGLMapRouteEventPoi {
  /**
   * True only while this wrapper is responsible for freeing the native record; delete() clears it
   * before releasing, so the record is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record; it becomes 0 after delete(), and any later accessor then hands
   * address 0 to the bridge.
   */
  private transient long swigCPtr;

  protected DGLMapRouteEventPoi(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Turns a wrapper into the raw address the bridge expects, so a null wrapper becomes 0L.
   */
  protected static long getCPtr(DGLMapRouteEventPoi poi) {
    if (poi == null) {
      return 0L;
    }
    return poi.swigCPtr;
  }

  /**
   * The bridge returns the field's address: 0 yields null, and anything else is wrapped with
   * ownership false, so deleting the returned wrapper never frees the buffer.
   */
  public SWIGTYPE_p_unsigned_char getBizPbBuffer() {
    long l = MapEngineJNIBridge.DGLMapRouteEventPoi_bizPbBuffer_get(this.swigCPtr, this);
    SWIGTYPE_p_unsigned_char buffer = null;
    if (l != 0L) {
      buffer = new SWIGTYPE_p_unsigned_char(l, false);
    }
    return buffer;
  }

  /**
   * The length is a separate field from the buffer pointer, so setting one never changes the
   * other.
   */
  public int getBizPbBufferLen() {
    return MapEngineJNIBridge.DGLMapRouteEventPoi_bizPbBufferLen_get(this.swigCPtr, this);
  }

  /**
   * Gives a non-owning view of the embedded coordinate, or null when the bridge reports address 0.
   */
  public DDMapPoint getCoordinate() {
    long l = MapEngineJNIBridge.DGLMapRouteEventPoi_coordinate_get(this.swigCPtr, this);
    DDMapPoint point = null;
    if (l != 0L) {
      point = new DDMapPoint(l, false);
    }
    return point;
  }

  public String getEvent_id() {
    return MapEngineJNIBridge.DGLMapRouteEventPoi_event_id_get(this.swigCPtr, this);
  }

  public BigInteger getIdentity() {
    return MapEngineJNIBridge.DGLMapRouteEventPoi_identity_get(this.swigCPtr, this);
  }

  public int getShowMinLevel() {
    return MapEngineJNIBridge.DGLMapRouteEventPoi_showMinLevel_get(this.swigCPtr, this);
  }

  public int getWeight() {
    return MapEngineJNIBridge.DGLMapRouteEventPoi_weight_get(this.swigCPtr, this);
  }

  /**
   * Only the buffer's address crosses the bridge, so passing null stores 0 and the buffer
   * wrapper's own ownership flag is left as it was.
   */
  public void setBizPbBuffer(SWIGTYPE_p_unsigned_char buffer) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_bizPbBuffer_set(this.swigCPtr, this,
        SWIGTYPE_p_unsigned_char.getCPtr(buffer));
  }

  public void setBizPbBufferLen(int length) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_bizPbBufferLen_set(this.swigCPtr, this, length);
  }

  /**
   * Passes both the point's address and the point object itself, so null arrives as address 0.
   */
  public void setCoordinate(DDMapPoint point) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_coordinate_set(this.swigCPtr, this,
        DDMapPoint.getCPtr(point), point);
  }

  public void setEvent_id(String eventId) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_event_id_set(this.swigCPtr, this, eventId);
  }

  public void setIdentity(BigInteger identity) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_identity_set(this.swigCPtr, this, identity);
  }

  public void setShowMinLevel(int level) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_showMinLevel_set(this.swigCPtr, this, level);
  }

  public void setWeight(int weight) {
    MapEngineJNIBridge.DGLMapRouteEventPoi_weight_set(this.swigCPtr, this, weight);
  }

  /**
   * Synchronized so that an explicit delete() and the finalizer cannot both free the record; a
   * non-owning wrapper only has its address zeroed.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MapEngineJNIBridge.delete_DGLMapRouteEventPoi(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public DGLMapRouteEventPoi() {
    this(MapEngineJNIBridge.new_DGLMapRouteEventPoi(), true);
  }
}
