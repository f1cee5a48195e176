/*
 * One GPS fix as the risk checkers read it: position, speed in km/h (getMSSpeed gives it in m/s),
 * bearing in degrees, accuracy in meters, the provider and the time it was taken in milliseconds.
 * The replay of recorded drives rewrites the time stamp.
 */
package com.didichuxing.tracklib.model;

public class Location implements com.didichuxing.tracklib.ILocation, ExpirableItem {
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private float accuracy;
    private String provider;
    private long timeStamp;

    public Location() {
    }

    public Location(double latitude, double longitude, float speed, float bearing, float accuracy,
                    String provider, long timeStamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.provider = provider;
        this.timeStamp = timeStamp;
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

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Speed in m/s. */
    public float getMSSpeed() {
        return speed / 3.6f;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "Location{" + latitude + "," + longitude + " speed=" + speed + " bearing=" + bearing
                + " accuracy=" + accuracy + " provider=" + provider + " ts=" + timeStamp + '}';
    }

    /**
     * True once the fix is older than maxAgeMs: TrackPointQueue hands its maximum age to
     * TrackUtils.removeExpired, which asks each head item with it.
     */
    @Override
    public boolean isExpire(long maxAgeMs) {
        return System.currentTimeMillis() - timeStamp > maxAgeMs;
    }
}
