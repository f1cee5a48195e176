/*
 * Stand-in for the location SDK's network-positioning (nlp) result (PixView, an obfuscated name in
 * the maker's location SDK, not served by any registry): where the network located the phone,
 * how accurate that is and when. DIDILocation.create turns one into a fix.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class PixView {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final long time;

    public PixView(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
