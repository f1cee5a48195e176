/*
 * Plain data record for one converted location fix, holding coordinates, motion values, provider,
 * address strings and the source object. The constructor gives it "unknown" defaults, and `isGps`
 * decides from the provider string whether the fix counts as GPS.
 */
package com.didichuxing.driver.sdk.location;

import android.location.LocationManager;
import android.text.TextUtils;

/**
 * 定位后的结果信息的数据结构
 * 包含为业务提供的其余数据
 */
class LocationInfo {

    public float accuracy;
    public double altitude;
    public float direction;
    public float speed;
    public float bearing;

    public String city;
    public String cityCode;
    public String provider;
    public String address;
    public String nation;
    public String province;
    public String district;
    public String street;
    public String village;

    public double latitude;
    public double longitude;

    //用于保存当前定位点的时间
    public long time;

    public static boolean isGps(String provider) {
        // The comparison ignores case against Android's GPS provider constant; a null or empty
        // provider returns false.
        return !TextUtils.isEmpty(provider) && LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider);
    }

    /**
     * The string fields start as "" rather than null, so `toString` and `isGps` see empty text for
     * unset values. Altitude starts at -1, the same "unknown" value the manager's altitude
     * fallback returns, while accuracy, speed, direction and bearing keep Java's default of 0.
     */
    public LocationInfo() {
        this.province = "";
        this.address = "";
        this.cityCode = "";
        this.city = "";
        this.district = "";
        this.street = "";
        this.village = "";
        this.nation = "";
        this.provider = "";
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.altitude = -1;
        this.time = 0;
    }

    public String toString() {
        // The output omits `altitude` and `rawLocation`.
        return "DiDiLocation{" +
                "direction=" + this.direction +
                ", city=" + this.city +
                ", cityCode=" + this.cityCode +
                ", provider=" + this.provider +
                ", latitude=" + this.latitude +
                ", longitude=" + this.longitude +
                ", accuracy=" + this.accuracy +
                ", time=" + this.time +
                ", speed=" + this.speed +
                ", bearing=" + this.bearing +
                ", address=" + this.address +
                ", nation=" + this.nation +
                ", province=" + this.province +
                ", district=" + this.district +
                ", street=" + this.street +
                ", village=" + this.village +
                '}';
    }

    /**
     * Holds the source `DIDILocation` as a plain `Object`, set by
     * `LocationManager2.convertLocation`; callers must cast it back to use it.
     */
    public Object rawLocation;


    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {

        return longitude;
    }

    public String getProvider() {
        return provider;
    }
}
