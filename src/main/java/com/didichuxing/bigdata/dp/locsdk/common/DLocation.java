/*
 * One location fix of the location SDK as the fusion code passes it around: coordinates, motion,
 * their accuracies, the fix time (wall clock and elapsed-realtime age) and where it came from.
 * copy() gives an independent fix, so a caller can rewrite time or coordinates without touching
 * the original.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import android.location.Location;

public class DLocation {
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private float verticalAccuracyMeters;
    private float bearingAccuracyDegrees;
    private float speedAccuracyMetersPerSecond;
    private long time;
    private long elapsedRealtimeMs;
    private long localTime;
    private String provider;
    private String source;
    private int coordinateType;
    /** Extras the fusion engine attaches (VDR, raw GNSS, GNSS solution), one per type. */
    private final java.util.Map<Class<?>, Object> extras = new java.util.HashMap<>();

    public DLocation() {
    }

    /** A fix from a platform fix's values (as FlpManager hands raw fixes to the fused provider). */
    public DLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
        bearing = location.getBearing();
        speed = location.getSpeed();
        time = location.getTime();
        elapsedRealtimeMs = location.getElapsedRealtimeNanos() / 1000000L;
        localTime = System.currentTimeMillis();
        provider = location.getProvider();
    }

    public DLocation copy() {
        DLocation copy = new DLocation();
        copy.latitude = latitude;
        copy.longitude = longitude;
        copy.altitude = altitude;
        copy.accuracy = accuracy;
        copy.bearing = bearing;
        copy.speed = speed;
        copy.verticalAccuracyMeters = verticalAccuracyMeters;
        copy.bearingAccuracyDegrees = bearingAccuracyDegrees;
        copy.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        copy.time = time;
        copy.elapsedRealtimeMs = elapsedRealtimeMs;
        copy.localTime = localTime;
        copy.provider = provider;
        copy.source = source;
        copy.coordinateType = coordinateType;
        copy.extras.putAll(extras);
        return copy;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getVerticalAccuracyMeters() {
        return verticalAccuracyMeters;
    }

    public void setVerticalAccuracyMeters(float verticalAccuracyMeters) {
        this.verticalAccuracyMeters = verticalAccuracyMeters;
    }

    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees;
    }

    public void setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public void setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getElapsedRealtimeMs() {
        return elapsedRealtimeMs;
    }

    public void setElapsedRealtimeMs(long elapsedRealtimeMs) {
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** Offsets this fix's WGS-84 coordinates to GCJ-02 in place (CoordinateTransform.wgsToGcj). */
    public void toGCJ02() {
        double[] gcj = com.didichuxing.coordinate.transformation.CoordinateTransform.wgsToGcj(longitude, latitude);
        longitude = gcj[0];
        latitude = gcj[1];
    }

    @Override
    public String toString() {
        return "DLocation{lat=" + latitude + ", lng=" + longitude + ", alt=" + altitude
                + ", acc=" + accuracy + ", bearing=" + bearing + ", speed=" + speed
                + ", time=" + time + ", provider=" + provider + ", source=" + source + "}";
    }

    /** The extra of the given type attached to this fix, or null when there is none. */
    public <T> T getDLocationExtra(Class<T> type) {
        return type.cast(extras.get(type));
    }

    /** Attaches an extra, replacing the one of the same type. */
    public void putDLocationExtra(Object extra) {
        if (extra != null) {
            extras.put(extra.getClass(), extra);
        }
    }
}
