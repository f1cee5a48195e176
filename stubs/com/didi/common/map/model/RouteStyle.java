/*
 * Stand-in for the padding holder of the maker's map SDK common layer (com.didi.common.map, not
 * available; its obfuscated name here is RouteStyle): pixel insets given in the SDK's order left,
 * right, top, bottom.
 */
package com.didi.common.map.model;

public class RouteStyle {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public RouteStyle(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
