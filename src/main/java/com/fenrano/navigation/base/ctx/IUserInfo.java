/*
 * Declares get/set pairs for user and device context values such as city, language, user id,
 * caller, product and map type, with implementations holding the state. Most values are strings;
 * country id and plate number can only be set here.
 */
package com.fenrano.navigation.base.ctx;

public interface IUserInfo {

    String getDefaultNavType();

    void setDefaultNavType(String defaultNavType);

    void setCityId(String cityId);

    String getCityId();

    void setCountryId(String countryId);

    void setLanguage(String language);

    String getLanguage();

    void setPrototype(String prototype);

    String getPrototype();

    void setUserId(String userId);

    String getUserId();

    void setImei(String imei); //手机唯一标识

    String getImei(); //手机唯一标识

    void setCaller(String caller);

    String getCaller();

    void setDidiVersion(String version);

    String getDidiVersion();

    void setOs(String os);

    String getOs();

    void setProductid(String productid);

    String getProductid();

    void setPhone(String phone);

    String getPhone();

    void setPlateNumber(String plateNumber);

    String getMapType();

    void setMapType(String mapType);

    /**
     * Bluetooth status is a boolean read through getBluetoothstatus.
     */
    void setBluetoothstatus(boolean bluetoothstatus);

    boolean getBluetoothstatus();

    /**
     * Business group and type are int-valued, unlike the string fields above.
     */
    public void setBizGroup(int biz_group);

    public int getBizGroup();

    public void setTicket(String ticket);

    public String getTicket();

    public void setBizType(int biz_type);

    public int getBizType();
}
