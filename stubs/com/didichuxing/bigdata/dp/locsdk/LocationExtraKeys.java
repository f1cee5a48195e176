/*
 * Stand-in for LocationExtraKeys of the maker's location SDK (not available): the names of the
 * extras a fix carries. A mocked fix is flagged under Android's own "mockLocation" extra.
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class LocationExtraKeys {
    private static final LocationExtraKeys INSTANCE = new LocationExtraKeys();

    private LocationExtraKeys() {
    }

    public static LocationExtraKeys getInstance() {
        return INSTANCE;
    }

    public String getMockFlagKey() {
        return "mockLocation";
    }
}
