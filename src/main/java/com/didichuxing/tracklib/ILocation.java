/*
 * A position fix as the host hands it to the tracker: latitude and longitude in degrees, speed in
 * m/s, accuracy in meters and the time of the fix in milliseconds.
 */
package com.didichuxing.tracklib;

public interface ILocation {
    double getLatitude();

    double getLongitude();

    float getSpeed();

    float getAccuracy();

    long getTimeStamp();
}
