/*
 * A navigation fix that only has a position: a route point, or a point the engine matched to a
 * route. Heading, speed and accuracy are 0, provider and source empty, the times are when it was
 * made, and it counts as a virtual (engine-made) fix until told otherwise.
 */
package com.fenrano.navigation.engine.simple;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.jni.swig.NaviLocation;
import com.fenrano.navigation.simple.SimpleLatlng;

public class SimpleLocation implements INaviLocation {
    private final INaviLatLng latLng;
    private final long time = System.currentTimeMillis();
    private NaviSource naviSource = NaviSource.VIRTUAL;

    public SimpleLocation(LatLng latLng) {
        this.latLng = latLng == null ? null : new SimpleLatlng(latLng);
    }

    public SimpleLocation(NaviLocation location) {
        this.latLng = location == null ? null : new SimpleLatlng(location.getLat(), location.getLng());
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
        return 0;
    }

    @Override
    public float getPredictionAngle() {
        return 0;
    }

    @Override
    public float getVelocity() {
        return 0;
    }

    @Override
    public float getAccuracy() {
        return 0;
    }

    @Override
    public String getProvider() {
        return "";
    }

    @Override
    public String getGpsSource() {
        return "";
    }

    @Override
    public long getGpsTime() {
        return time;
    }

    @Override
    public long getPhoneTime() {
        return time;
    }

    @Override
    public void setNaviSource(NaviSource source) {
        this.naviSource = source;
    }

    @Override
    public String toString() {
        return "SimpleLocation{" + (latLng == null ? "null" : latLng.getLat() + "," + latLng.getLng()) + "}";
    }
}
