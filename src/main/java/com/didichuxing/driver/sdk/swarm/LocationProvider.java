/*
 * Adapts the location SDK to the LocationService interface. The constructor posts a task that
 * registers one listener with LocationServiceProxy. Each fix that listener receives is converted
 * to an android.location.Location and sent as a LocationChangeEvent to every registered change
 * listener. Errors and status updates from the SDK are ignored, and getLocation converts the last
 * known fix on demand.
 */
package com.didichuxing.driver.sdk.swarm;

import android.location.Location;
import android.os.Bundle;

import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.g_2;
import com.didichuxing.bigdata.dp.locsdk.i;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.swarm.toolkit.LocationChangeEvent;

import java.util.Vector;

import services.LocationChangeListener;
import services.LocationService;
import services.LocationStatusListener;

final class LocationProvider implements LocationService {

    private final Vector<LocationStatusListener> changeListeners = new Vector<>();
    private final Vector<LocationChangeListener> locationListeners = new Vector<>();

    public LocationProvider(LifecycleHost ignored) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                LocationServiceProxy.getInstance().addListener(new g_2() {
                    @Override
                    public void a(DIDILocation didiLocation) {
                        LocationProvider.this.dispatchLocation(didiLocation);
                    }

                    @Override
                    public void b(int i, i locationErrorInfo) {
                        // do nothing
                    }

                    @Override
                    public void c(String s, int i, String s1) {
                        // do nothing
                    }
                });
            }
        });
    }

    private Location convertLocation(DIDILocation didiLocation) {
        // A null fix becomes null, so events and getLocation can carry a null location.
        if (didiLocation == null) return null;
        Location r = new Location(didiLocation.s());
        final Bundle bundle = new Bundle();
        // The city id is read from the current session at conversion time, not taken from the fix
        // itself.
        bundle.putString("city_id", getCityId2());
        r.setLatitude(didiLocation.p());
        r.setLongitude(didiLocation.r());
        r.setAltitude(didiLocation.j());
        r.setAccuracy(didiLocation.i());
        r.setBearing(didiLocation.k());
        r.setExtras(bundle);
        r.setSpeed(didiLocation.u());
        r.setTime(didiLocation.v());
        return r;
    }

    private void dispatchLocation(DIDILocation didiLocation) {
        // Returning here skips conversion and event creation when no listener is registered.
        if (locationListeners.isEmpty()) return;
        // One conversion and one event are shared by all listeners of this fix.
        LocationChangeEvent e = new LocationChangeEvent(LocationProvider.this, convertLocation(didiLocation));
        // Listeners added during dispatch miss this round because the loop walks a copy.
        LocationChangeListener[] ls = locationListeners.toArray(new LocationChangeListener[locationListeners.size()]);
        for (LocationChangeListener l : ls) {
            if (l != null) l.onLocationChanged(e);
        }
    }

    @Override
    public void addLocationChangeListener(LocationChangeListener listener) {
        // Null listeners are accepted here and skipped at dispatch.
        locationListeners.add(listener);
    }

    @Override
    public void addLocationStatusListener(LocationStatusListener listener) {
        changeListeners.add(listener);
    }

    public String getCityId2() {
        // Read on each call, so it follows the session's current city.
        return SessionInfoProxy.getInstance().getCityId();
    }

    @Override
    public Location getLocation() {
        return convertLocation(LocationServiceProxy.getInstance().getLastKnownLocation());
    }
}
