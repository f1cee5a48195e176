/*
 * Wraps one native LinkBriefInfo record in a Java object that holds only the record's address in
 * swigCPtr and an ownership flag. Every getter and setter passes that address and this object to a
 * matching NaviBusinessJNI accessor, so no field value is kept on the Java side. The public
 * constructor allocates a new native record and owns it. The protected constructor adopts an
 * existing address, owning it or not as the caller says. Memory is handed back through delete,
 * which is called directly or from finalize.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class LinkBriefInfo {
  /**
   * Native address of the record; it becomes 0 after delete, and from then on every accessor
   * passes 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LinkBriefInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers, such as LinkBriefInfoList, pass this record to native calls; a null
   * argument becomes address 0.
   */
  protected static long getCPtr(LinkBriefInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that two threads cannot both free the record. The flag is cleared before the
   * native delete and the address is zeroed after it, so a second call finds 0 and does nothing. A
   * wrapper that does not own its record only drops the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_LinkBriefInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public int getDirection() {
    return NaviBusinessJNI.LinkBriefInfo_direction_get(swigCPtr, this);
  }

  public int getEndIndex() {
    return NaviBusinessJNI.LinkBriefInfo_endIndex_get(swigCPtr, this);
  }

  public boolean getIsRoutePlan() {
    return NaviBusinessJNI.LinkBriefInfo_isRoutePlan_get(swigCPtr, this);
  }

  public int getKind() {
    return NaviBusinessJNI.LinkBriefInfo_kind_get(swigCPtr, this);
  }

  /**
   * The link id crosses the boundary as a BigInteger, not a long.
   */
  public BigInteger getLinkId() {
    return NaviBusinessJNI.LinkBriefInfo_linkId_get(swigCPtr, this);
  }

  public String getName() {
    return NaviBusinessJNI.LinkBriefInfo_name_get(swigCPtr, this);
  }

  public int getSpeedLimit() {
    return NaviBusinessJNI.LinkBriefInfo_speedLimit_get(swigCPtr, this);
  }

  public int getStartIndex() {
    return NaviBusinessJNI.LinkBriefInfo_startIndex_get(swigCPtr, this);
  }

  public void setDirection(int direction) {
    NaviBusinessJNI.LinkBriefInfo_direction_set(swigCPtr, this, direction);
  }

  public void setEndIndex(int endIndex) {
    NaviBusinessJNI.LinkBriefInfo_endIndex_set(swigCPtr, this, endIndex);
  }

  public void setIsRoutePlan(boolean isRoutePlan) {
    NaviBusinessJNI.LinkBriefInfo_isRoutePlan_set(swigCPtr, this, isRoutePlan);
  }

  public void setKind(int kind) {
    NaviBusinessJNI.LinkBriefInfo_kind_set(swigCPtr, this, kind);
  }

  public void setLinkId(BigInteger linkId) {
    NaviBusinessJNI.LinkBriefInfo_linkId_set(swigCPtr, this, linkId);
  }

  public void setName(String name) {
    NaviBusinessJNI.LinkBriefInfo_name_set(swigCPtr, this, name);
  }

  public void setSpeedLimit(int speedLimit) {
    NaviBusinessJNI.LinkBriefInfo_speedLimit_set(swigCPtr, this, speedLimit);
  }

  public void setStartIndex(int startIndex) {
    NaviBusinessJNI.LinkBriefInfo_startIndex_set(swigCPtr, this, startIndex);
  }

  public LinkBriefInfo() {
    this(NaviBusinessJNI.new_LinkBriefInfo(), true);
  }

}
