/*
 * Relays each location to whatever GpsSampleListener is registered in SensorRegistry at that
 * moment. It sends a new GpsSample carrying accuracy, bearing, the getMSSpeed value and the
 * timestamp. It keeps no state and has no configuration or stop work.
 */
package com.didichuxing.tracklib.checker.location;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.RiskChecker;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.sensor.SensorRegistry;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.dss.detect.GpsSampleListener;

import app.sensor2.GpsSample;

/**
 * Forwards each location as a GPS sample to the listener registered in SensorRegistry.
 */
public class LocationSensorChecker implements RiskChecker<Location> {

    @Override
    public void setConfig(CheckerConfig config) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onData(@NonNull Location subject) {
        // The static listener is read on every call. Registration can change between points, and
        // with no listener the call does nothing.
        GpsSampleListener listener = SensorRegistry.listener;
        if(listener == null) return;
        GpsSample sample = new GpsSample();
        sample.accuracy = subject.getAccuracy();
        sample.bearing = subject.getBearing();
        sample.speed = subject.getMSSpeed();
        sample.timestamp = subject.getTimeStamp();
        listener.onGpsSample(sample);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean acceptsType(int type) {
        // A bit test against type 2: for example, 3 is accepted and 1 is not.
        return (type & getType()) != 0;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 4;
    }

}
