// Stand-in for com.didi.map.outer.model.o_2, the marker type of the maker's map SDK (obfuscated
// name; not available): a marker added to the map keeps its options, position and icon (m sets
// the icon). Nothing is drawn.
package com.didi.map.outer.model;

public class o_2 {
    private LatLng position;
    private a_2 icon;

    public o_2() {
    }

    public o_2(q_2 options) {
        if (options != null) {
            this.position = options.getPosition();
            this.icon = options.getIcon();
        }
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Sets the marker's icon (obfuscated name m in the SDK). */
    public void m(a_2 icon) {
        this.icon = icon;
    }

    public a_2 getIcon() {
        return icon;
    }
}
