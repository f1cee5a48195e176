package com.didichuxing.tracklib.checker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.sensor2.GpsSample;

import com.didichuxing.tracklib.checker.sensor.SensorRegistry;
import com.didichuxing.tracklib.model.Location;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The GPS feed of the driving-safety detector: the tracker hands location fixes to this check,
 * which passes each one, as a GPS sample with the speed in m/s, to the detector registered at that
 * moment; with none registered the fix goes nowhere.
 */
public class LocationSensorCheckerTest {

    @After
    public void unregister() {
        SensorRegistry.listener = null;
    }

    @Test
    public void eachLocationFixReachesTheRegisteredDetectorAsAGpsSample() {
        List<GpsSample> received = new ArrayList<>();
        LocationSensorChecker checker = new LocationSensorChecker();
        assertTrue(checker.acceptsType(2 | 1));
        assertFalse(checker.acceptsType(1));

        checker.onData(new Location(19.4, -99.1, 36f, 90f, 4f, "gps", 1_000L));
        SensorRegistry.listener = received::add;
        checker.onData(new Location(19.4, -99.1, 72f, 180f, 6f, "gps", 2_000L));

        assertEquals(1, received.size());
        GpsSample sample = received.get(0);
        assertEquals(20.0, sample.speed, 1e-4);
        assertEquals(180.0, sample.bearing, 0.0);
        assertEquals(6.0, sample.accuracy, 0.0);
        assertEquals(2_000L, sample.timestamp);
    }
}
