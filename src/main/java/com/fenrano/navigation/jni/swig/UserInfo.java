/*
 * Java proxy for the native user info given to a navigation API: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize. It is the session's user (IUserInfo):
 * the values are kept here.
 */
package com.fenrano.navigation.jni.swig;

import com.fenrano.navigation.base.ctx.IUserInfo;

/**
 * Holds the session's user and client details as plain Java strings, ints and a flag. The public
 * no-argument constructor binds no native object: the address is 0 and not owned, so delete and
 * finalize free nothing. Each setter stores its value unchanged, with no check for null or empty
 * strings, and the matching getter returns it. Fields never set stay null for strings, 0 for
 * bizGroup and bizType, and false for bluetoothstatus.
 */
public class UserInfo implements IUserInfo {
  /**
   * The native address; it is 0 whenever the public constructor was used.
   */
  private transient long swigCPtr;
  /**
   * Tells delete whether this proxy frees the native object; it is cleared before the free so that
   * the object is freed at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; cMemoryOwn true hands the duty of freeing it to this proxy.
   */
  protected UserInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the address JNI calls expect, or 0 for a null proxy.
   */
  protected static long getCPtr(UserInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the object is collected; after an explicit delete this does nothing, because
   * the address is already 0.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a caller's delete and the finalizer thread cannot both free the object;
   * the address is zeroed whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_UserInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The string fields below are kept exactly as the caller passed them; no copy, trim or
   * validation happens here.
   */
  private String defaultNavType;
  private String cityId;
  private String countryId;
  private String language;
  private String prototype;
  private String userId;
  private String imei;
  private String caller;
  private String didiVersion;
  private String os;
  private String productid;
  private String phone;
  private String plateNumber;
  private String mapType;
  /**
   * Defaults to false until setBluetoothstatus is called.
   */
  private boolean bluetoothstatus;
  private int bizGroup;
  private String ticket;
  private int bizType;

  /**
   * No native object is created, so every value lives only in these fields.
   */
  public UserInfo() {
    this(0, false);
  }

  @Override public void setDefaultNavType(String defaultNavType) { this.defaultNavType = defaultNavType; }
  @Override public String getDefaultNavType() { return defaultNavType; }
  @Override public void setCityId(String cityId) { this.cityId = cityId; }
  @Override public String getCityId() { return cityId; }
  @Override public void setCountryId(String countryId) { this.countryId = countryId; }
  @Override public void setLanguage(String language) { this.language = language; }
  @Override public String getLanguage() { return language; }
  @Override public void setPrototype(String prototype) { this.prototype = prototype; }
  @Override public String getPrototype() { return prototype; }
  @Override public void setUserId(String userId) { this.userId = userId; }
  @Override public String getUserId() { return userId; }
  @Override public void setImei(String imei) { this.imei = imei; }
  @Override public String getImei() { return imei; }
  @Override public void setCaller(String caller) { this.caller = caller; }
  @Override public String getCaller() { return caller; }
  @Override public void setDidiVersion(String didiVersion) { this.didiVersion = didiVersion; }
  @Override public String getDidiVersion() { return didiVersion; }
  @Override public void setOs(String os) { this.os = os; }
  @Override public String getOs() { return os; }
  @Override public void setProductid(String productid) { this.productid = productid; }
  @Override public String getProductid() { return productid; }
  @Override public void setPhone(String phone) { this.phone = phone; }
  @Override public String getPhone() { return phone; }
  @Override public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }
  @Override public void setMapType(String mapType) { this.mapType = mapType; }
  @Override public String getMapType() { return mapType; }
  @Override public void setBluetoothstatus(boolean bluetoothstatus) { this.bluetoothstatus = bluetoothstatus; }
  @Override public boolean getBluetoothstatus() { return bluetoothstatus; }
  @Override public void setBizGroup(int bizGroup) { this.bizGroup = bizGroup; }
  @Override public int getBizGroup() { return bizGroup; }
  @Override public void setTicket(String ticket) { this.ticket = ticket; }
  @Override public String getTicket() { return ticket; }
  @Override public void setBizType(int bizType) { this.bizType = bizType; }
  @Override public int getBizType() { return bizType; }
}
