/*
 * A fix of the DiDi location SDK as the navigation engine takes it: position, bearing as angle,
 * speed, accuracy, provider, the SDK's source name, fix and phone times. An SDK fix carries no
 * prediction, so the predicted position and angle are the fix's own. getDIDILocation gives the
 * SDK fix back.
 */
package com.fenrano.navigation.location.diloc;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.simple.SimpleLatlng;

public class DMapDiDiLocation implements INaviLocation {
    private final DIDILocation location;
    private final INaviLatLng latLng;
    private NaviSource naviSource = NaviSource.ORIGINAL;

    public DMapDiDiLocation(DIDILocation location) {
        this.location = location;
        this.latLng = new SimpleLatlng(location.getLatitude(), location.getLongitude());
    }

    public DIDILocation getDIDILocation() {
        return location;
    }

    @Override
    public INaviLatLng getLatLng() {
        return latLng;
    }

    @Override
    public INaviLatLng getPredictionLatLng() {
        return latLng;
    }

    @Override
    public float getAngle() {
        return location.getBearing();
    }

    @Override
    public float getPredictionAngle() {
        return location.getBearing();
    }

    @Override
    public float getVelocity() {
        return location.getSpeed();
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public String getGpsSource() {
        return location.getSource();
    }

    @Override
    public long getGpsTime() {
        return location.getTime();
    }

    @Override
    public long getPhoneTime() {
        return location.getLocalTime();
    }

    @Override
    public void setNaviSource(NaviSource source) {
        this.naviSource = source;
    }

    @Override
    public String toString() {
        return "DMapDiDiLocation{" + latLng + ", provider=" + getProvider() + ", time=" + getGpsTime() + '}';
    }
}
