/*
 * What the host app tells the track library about the signed-in driver and the app: the gateway
 * credentials (app key and secret), the session token, the driver id, the business type and the
 * data-source type.
 */
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();

    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();
}
