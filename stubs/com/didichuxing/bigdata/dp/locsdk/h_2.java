/*
 * Stand-in for the location SDK's client (com.didichuxing.bigdata.dp.locsdk.h_2, the maker's
 * location SDK, not served by any registry). Written from its callers: i(context) gives the one
 * client; p(listener, option) adds the listener to the client's one request to Android's
 * LocationManager for GPS and network fixes (at the shortest interval asked for), which hands each
 * fix to every listener (and once to the fix history e_2); n(listener) stops them for it; j() is
 * the last fix. f, r, s, t and v keep the session flag, process name, source, coordinate type and
 * phone that callers set. x(listener, tag) starts fixes for one listener under a tag and z() stops
 * them. The static k() gives the one client if it was made, else null (the route fetcher calls it and
 * uses nothing it gives). The client asks the Android LocationManager of the application it is
 * last given: a new application instance (as each test under Robolectric has) gets its fixes to the
 * listeners that register after it, instead of those of the one it was first made for.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h_2 {
    public static final int ERROR_NO_PERMISSION = 101;

    private static volatile h_2 instance;

    private Context context;
    private LocationManager locationManager;
    /** Each listener with the interval it asked for, ms, in the order they came. */
    private final Map<g_2, Long> registered = new LinkedHashMap<>();
    private LocationManager subscribedTo;
    private volatile DIDILocation last;
    boolean verified;
    int coordinateType;
    String phone;
    String processName;
    String source;

    private h_2(Context context) {
        bind(context);
    }

    private void bind(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (subscribedTo != null) {
            try {
                subscribe();
            } catch (SecurityException ignored) {
                // No permission in this application yet: the next p() asks again.
            }
        }
    }

    public static h_2 k() {
        return instance;
    }

    public static h_2 i(Context context) {
        if (instance == null) {
            synchronized (h_2.class) {
                if (instance == null) {
                    instance = new h_2(context.getApplicationContext());
                }
            }
        }
        synchronized (instance) {
            if (instance.context != context.getApplicationContext()) {
                instance.bind(context.getApplicationContext());
            }
        }
        return instance;
    }

    public void f(boolean verified) {
        this.verified = verified;
    }

    public void t(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void v(String phone) {
        this.phone = phone;
    }

    public void r(String processName) {
        this.processName = processName;
    }

    public void s(String source) {
        this.source = source;
    }

    public DIDILocation j() {
        if (last == null && locationManager != null) {
            try {
                Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location network = gps != null ? null : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (gps != null || network != null) {
                    return new DIDILocation(gps != null ? gps : network);
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                return null;
            }
        }
        return last;
    }

    public synchronized void p(final g_2 listener, DIDILocationUpdateOption option) {
        registered.put(listener, option.intervalMode.millis);
        try {
            subscribe();
        } catch (SecurityException e) {
            registered.remove(listener);
            listener.c("location", ERROR_NO_PERMISSION, e.getMessage());
        }
    }

    public synchronized void n(g_2 listener) {
        if (registered.remove(listener) != null) {
            subscribe();
        }
    }

    /**
     * One request to Android for all listeners, at the shortest interval any of them asked for:
     * each fix is kept once in the history and handed to every listener.
     */
    private void subscribe() {
        if (locationManager == null) {
            return;
        }
        if (subscribedTo != null) {
            subscribedTo.removeUpdates(platformListener);
            subscribedTo = null;
        }
        if (registered.isEmpty()) {
            return;
        }
        long interval = Long.MAX_VALUE;
        for (long millis : registered.values()) {
            interval = Math.min(interval, millis);
        }
        subscribedTo = locationManager;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, interval, 0f, platformListener, Looper.getMainLooper());
            }
        }
    }

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            DIDILocation fix = new DIDILocation(location);
            last = fix;
            e_2.e().record(fix);
            List<g_2> listeners;
            synchronized (h_2.this) {
                listeners = new ArrayList<>(registered.keySet());
            }
            for (g_2 listener : listeners) {
                listener.a(fix);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Starts fixes at the normal interval for listener, requested under tag; z() stops them. */
    public synchronized void x(g_2 listener, String tag) {
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.h(tag);
        p(listener, option);
        tagged = listener;
    }

    public synchronized void z() {
        if (tagged != null) {
            n(tagged);
            tagged = null;
        }
    }

    private g_2 tagged;
}
