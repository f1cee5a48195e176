/*
 * Feeds hand-made locations into the comparator that LocComparatorFactory returns for a business
 * type. The test records, in order, the source of each location the listener receives, or "error".
 * Types 1, 2 and 4 give the driver, passenger and GPS-only behaviour checked here, and the
 * delivered list and getResult are the only outputs read. A filter set with setFilter decides the
 * final delivery: returning null drops the location, and returning another location delivers that
 * one instead.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Which fixes reach the location listener, by the comparator the business type picks (default
 * strategy settings: a GPS or FLP fix counts as fresh for 1.5 s, an NLP fix waits 20 s).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocComparatorTest {

    private final List<String> delivered = new ArrayList<>();

    /**
     * Builds a location for the given provider stamped ageMs before now, which is how the tests
     * make a sample fresh or stale.
     */
    private static DIDILocation fix(String provider, long ageMs) {
        Location l = new Location(provider);
        l.setTime(System.currentTimeMillis() - ageMs);
        return new DIDILocation(l);
    }

    private LocComparator comparator(int businessType) {
        LocComparator c = LocComparatorFactory.create(businessType);
        c.setListener(new LocationListener() {
            @Override
            public void onLocationUpdate(DIDILocation location, long time) {
                // Records getSource, not the provider: a "fused" location reports "googleflp".
                delivered.add(location.getSource());
            }

            @Override
            public void onLocationError(LocationErrorInfo errorInfo, long time) {
                delivered.add("error");
            }
        });
        return c;
    }

    @Test
    public void driverTakesFusedFixOnlyWhileGpsIsStale() {
        LocComparator driver = comparator(1);
        assertTrue(driver instanceof DriverLocComparator);
        driver.onLocation(fix("gps", 0));
        driver.onLocation(fix("fused", 0));      // GPS fresh: FLP held back
        // Five seconds is past the freshness window, yet this stale GPS sample is still delivered;
        // after it the next fused sample gets through.
        driver.onLocation(fix("gps", 5000));     // GPS now 5 s old
        driver.onLocation(fix("fused", 0));
        assertEquals(List.of("gps", "gps", "googleflp"), delivered);
    }

    @Test
    public void passengerPrefersFusedAndHoldsNetworkFixWhileGpsIsFresh() {
        LocComparator psg = comparator(2);
        psg.onLocation(fix("gps", 0));           // no FLP yet: delivered
        psg.onLocation(fix("fused", 0));
        psg.onLocation(fix("gps", 0));           // FLP fresh: held back
        psg.onLocation(fix("network", 0));       // GPS and FLP fresh: held back
        assertEquals(List.of("gps", "googleflp"), delivered);
        // getResult holds the last delivered location, the fused one, not the samples held back
        // after it.
        assertEquals("googleflp", psg.getResult().getSource());
    }

    @Test
    public void gpsOnlyDropsOtherSourcesAndInterceptorDecidesDelivery() {
        LocComparator gpsOnly = comparator(4);
        // The GPS-only comparator drops this fused sample before it reaches the listener.
        gpsOnly.onLocation(fix("fused", 0));
        gpsOnly.setFilter(loc -> null);
        gpsOnly.onLocation(fix("gps", 0));
        assertTrue(delivered.isEmpty());
        // A null from the filter also leaves getResult empty, so a dropped location is not kept as
        // the result.
        assertNull(gpsOnly.getResult());
        gpsOnly.setFilter(loc -> loc);
        gpsOnly.onLocation(fix("gps", 0));
        assertEquals(List.of("gps"), delivered);
    }

    @Test
    public void listenerGetsTheFixTheInterceptorReturns() {
        LocComparator gpsOnly = comparator(4);
        DIDILocation replacement = fix("fused", 0);
        // The filter turns a GPS input into a fused location, and the listener receives that one,
        // so the filter's output is delivered even though the GPS-only comparator drops fused
        // input.
        gpsOnly.setFilter(loc -> replacement);
        gpsOnly.onLocation(fix("gps", 0));
        assertEquals(List.of("googleflp"), delivered);
    }
}
