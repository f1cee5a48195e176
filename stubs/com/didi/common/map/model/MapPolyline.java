/*
 * Stand-in for a styled polyline of the maker's map SDK common layer (com.didi.common.map, not
 * available; obfuscated name MapPolyline): a route line whose colour and points can be changed
 * after it is added. refresh redraws it (nothing is drawn here); reset puts back the points,
 * colour and visibility it was added with.
 */
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class MapPolyline extends Line {
    private final MapOverlay options;
    private int color;

    public MapPolyline(String id, MapOverlay options) {
        super(id, options);
        this.options = options;
        this.color = options.getColor();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPoints(List<LatLng> newPoints) {
        List<LatLng> points = getPoints();
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
    }

    public void refresh() {
    }

    public void reset() {
        setPoints(new ArrayList<>(options.getPoints()));
        color = options.getColor();
        setVisible(options.isVisible());
    }
}
