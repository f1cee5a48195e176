/*
 * Stand-in for the map SDK's drawn polyline (com.didi.map.outer.model.Polyline, the maker's map SDK,
 * not served by any registry), with what the app reads of it: getColors, the traffic color codes
 * the line is drawn with, one array per color set (the SDK's codes: 2 slow, 3 smooth, 4 jammed,
 * 9 very jammed). Nothing is drawn.
 */
package com.didi.map.outer.model;

public class Polyline {
    private final int[][] colors;

    public Polyline(int[][] colors) {
        this.colors = colors;
    }

    public int[][] getColors() {
        return colors;
    }
}
