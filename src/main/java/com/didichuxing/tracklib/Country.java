/*
 * The country the driver works in, as the host's ITrackerContext tells it, by its code.
 */
package com.didichuxing.tracklib;

public final class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
