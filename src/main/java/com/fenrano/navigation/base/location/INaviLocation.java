/*
 * A location fix as the navigation engine hands it on: position (and the engine's predicted
 * position and angle), heading angle, speed, accuracy, the provider and fused GPS source it came
 * from, the GPS and phone times, and whether it is an original or a virtual (engine-made) fix.
 */
package com.fenrano.navigation.base.location;

public interface INaviLocation {
    enum NaviSource {
        ORIGINAL,
        VIRTUAL
    }

    INaviLatLng getLatLng();

    INaviLatLng getPredictionLatLng();

    float getAngle();

    float getPredictionAngle();

    float getVelocity();

    float getAccuracy();

    String getProvider();

    String getGpsSource();

    long getGpsTime();

    long getPhoneTime();

    void setNaviSource(NaviSource source);
}
