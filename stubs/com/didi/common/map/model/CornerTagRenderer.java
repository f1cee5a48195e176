/*
 * Stand-in for a colour segment of a route line of the maker's map SDK common layer
 * (com.didi.common.map, not available): a colour over a length counted in point-index steps,
 * laid end to end along the line by Line.setColorSegments.
 */
package com.didi.common.map.model;

public class CornerTagRenderer {
    public final int color;
    public final double length;

    public CornerTagRenderer(int color, double length) {
        this.color = color;
        this.length = length;
    }
}
