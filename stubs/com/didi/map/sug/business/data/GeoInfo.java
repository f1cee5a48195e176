/*
 * Stand-in for the map suggestion SDK's reverse-geocode answer (no caller reads its fields).
 */
package com.didi.map.sug.business.data;

public class GeoInfo {
}
