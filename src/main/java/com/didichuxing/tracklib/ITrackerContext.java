/*
 * What the host app tells the track library about the signed-in driver and the app: the gateway
 * credentials (app key and secret), the session token, the driver id, the business type and the
 * data-source type; the country, the coordinate system of its fixes and the app it is (each may be
 * null).
 */
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();

    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();
}
