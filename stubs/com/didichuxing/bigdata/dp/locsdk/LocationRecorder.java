/*
 * Stand-in for the location SDK's recorder settings (com.didichuxing.bigdata.dp.locsdk.
 * LocationRecorder, the maker's location SDK): how often, in seconds, counted location results
 * are uploaded. The SDK takes the interval from its remote settings; here it is 60 seconds until
 * set.
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class LocationRecorder {
    private static final LocationRecorder INSTANCE = new LocationRecorder();

    private volatile long uploadIntervalSeconds = 60;

    private LocationRecorder() {
    }

    public static LocationRecorder getInstance() {
        return INSTANCE;
    }

    public long getUploadIntervalSeconds() {
        return uploadIntervalSeconds;
    }

    public void setUploadIntervalSeconds(long seconds) {
        this.uploadIntervalSeconds = seconds;
    }
}
