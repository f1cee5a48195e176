/*
 * Stand-in for RouteSectionWithName of the maker's map SDK (com.didi.map.base, not available): a
 * stretch of a route line (point indexes startNum to endNum) with its road name, colour and type,
 * drawn along the line as a road-name label.
 */
package com.didi.map.base;

public class RouteSectionWithName {
    public String roadName;
    public int startNum;
    public int endNum;
    public int color;
    public int type;
}
