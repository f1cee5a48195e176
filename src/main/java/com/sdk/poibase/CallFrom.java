/*
 * Which screen a POI or reverse-geocode request comes from; its name is sent as the request's
 * caller tag.
 */
package com.sdk.poibase;

public enum CallFrom {
    UNKNOWN,
    GLOBAL_HOMEPAGE_STATION
}
