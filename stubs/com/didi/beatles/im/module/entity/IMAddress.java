/*
 * Stand-in for IMAddress of the maker's IM library (absent): a picked place to send as a location
 * message.
 */
package com.didi.beatles.im.module.entity;

public class IMAddress {
    private String displayName;
    private String address;
    private int cityId;
    private String cityName;
    private double lat;
    private double lng;
    private String countryIsoCode;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLng() { return lng; }
    public void setLng(double lng) { this.lng = lng; }
    public String getCountryIsoCode() { return countryIsoCode; }
    public void setCountryIsoCode(String countryIsoCode) { this.countryIsoCode = countryIsoCode; }
}
