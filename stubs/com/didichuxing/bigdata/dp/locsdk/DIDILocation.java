/*
 * Stand-in for the location SDK's fix (com.didichuxing.bigdata.dp.locsdk.DIDILocation, the maker's
 * location SDK, not served by any registry). Written from its callers: it carries one Android fix;
 * i() accuracy, j() altitude, k() bearing, p() latitude, r() longitude, s() provider, u() speed,
 * v() time, q() the local time in milliseconds (getLocalTime). The map code reads the same values through getLatitude, getLongitude, getTime,
 * getAccuracy, getAltitude, getBearing, getSpeed and getProvider; getLocalTime is the phone time
 * (milliseconds) when the fix was handed over; getSource names where the fix came from; h gives the
 * distance in metres to another fix; copyOf
 * copies a fix; fromDLocation makes one from a fused fix, with the given source; getTimestamp is the
 * fix time. create (also createFrom) makes one from a network-positioning result, with the given
 * source and the network type it came over (in the fix's extras, "network_type").
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

public class DIDILocation {
    private final Location location;
    private long localTime = System.currentTimeMillis();
    private String source;

    public DIDILocation(Location location) {
        this.location = location;
    }

    public float i() {
        return location.getAccuracy();
    }

    public double j() {
        return location.getAltitude();
    }

    public float k() {
        return location.getBearing();
    }

    public double p() {
        return location.getLatitude();
    }

    public double r() {
        return location.getLongitude();
    }

    public String s() {
        return location.getProvider();
    }

    /** The fix's source (obfuscated name t in the SDK), as getSource gives it. */
    public String t() {
        return getSource();
    }

    public float u() {
        return location.getSpeed();
    }

    public long v() {
        return location.getTime();
    }

    public long q() {
        return localTime;
    }

    public double getLatitude() {
        return p();
    }

    public double getLongitude() {
        return r();
    }

    public long getTime() {
        return v();
    }

    public float getAccuracy() {
        return i();
    }

    public double getAltitude() {
        return j();
    }

    public float getBearing() {
        return k();
    }

    public float getSpeed() {
        return u();
    }

    public String getProvider() {
        return s();
    }

    /**
     * The source of the fix by the SDK's names (ETraceSource): the one set, else the Android
     * provider's: "gps" for satellite, "nlp" for network, "googleflp" for fused fixes.
     */
    public String getSource() {
        if (source != null) {
            return source;
        }
        String provider = location.getProvider();
        if ("network".equals(provider)) {
            return "nlp";
        }
        if ("fused".equals(provider)) {
            return "googleflp";
        }
        return provider;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Distance in metres from this fix to the other (obfuscated name h in the SDK). */
    public double h(DIDILocation other) {
        if (other == null) {
            return 0;
        }
        return location.distanceTo(other.location);
    }

    public long getLocalTime() {
        return localTime;
    }

    /** An independent fix with the same values (a copy of the Android fix underneath). */
    public static DIDILocation copyOf(DIDILocation other) {
        if (other == null) {
            return null;
        }
        DIDILocation copy = new DIDILocation(new Location(other.location));
        copy.localTime = other.localTime;
        copy.source = other.source;
        return copy;
    }

    public long getTimestamp() {
        return getTime();
    }

    /** A fix from a fused fix's values, with the given source. */
    public static DIDILocation fromDLocation(DLocation d, String source) {
        Location location = new Location(d.getProvider());
        location.setLatitude(d.getLatitude());
        location.setLongitude(d.getLongitude());
        location.setAltitude(d.getAltitude());
        location.setAccuracy(d.getAccuracy());
        location.setBearing(d.getBearing());
        location.setSpeed(d.getSpeed());
        location.setTime(d.getTime());
        DIDILocation fix = new DIDILocation(location);
        fix.source = source;
        return fix;
    }

    /** A fix from a network-positioning result, with the given source and network type. */
    public static DIDILocation create(PixView result, ETraceSource source, String networkType) {
        if (result == null) {
            return null;
        }
        Location location = new Location("network");
        location.setLatitude(result.getLatitude());
        location.setLongitude(result.getLongitude());
        location.setAccuracy(result.getAccuracy());
        location.setTime(result.getTime());
        Bundle extras = new Bundle();
        extras.putString("network_type", networkType);
        location.setExtras(extras);
        DIDILocation fix = new DIDILocation(location);
        fix.source = source != null ? source.toString() : null;
        return fix;
    }

    /** The same as create. */
    public static DIDILocation createFrom(PixView result, ETraceSource source, String networkType) {
        return create(result, source, networkType);
    }
}
