/*
 * The map entry row of the report detail list: host is the address text the row shows, empty when
 * the location could not be resolved.
 */
package com.didi.map.sdk.trafficreport.view.secondary.model;

public class MapEntry {
    public String host;

    public MapEntry(String host) {
        this.host = host;
    }
}
