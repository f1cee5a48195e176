/*
 * Stand-in for a marker of the maker's map SDK common layer (com.didi.common.map, not available;
 * its obfuscated name here is NaviMapView): the options it was added with, its visibility and the
 * map that holds it. remove() takes it off that map. Nothing is drawn.
 */
package com.didi.common.map.model;

import com.didi.common.map.MapLayerOptions;

public class NaviMapView {
    private final MapLayerOptions map;
    private final MarkerOptions options;
    private boolean visible = true;

    public NaviMapView(MapLayerOptions map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
