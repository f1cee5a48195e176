// Stand-in for CompassDescriptor of the maker's map SDK (com.didi.map.outer.model, not available):
// the five icons of the map compass (traffic-light compass in navigation), in order.
package com.didi.map.outer.model;

public class CompassDescriptor {
    private final a_2[] icons;

    public CompassDescriptor(a_2 icon1, a_2 icon2, a_2 icon3, a_2 icon4, a_2 icon5) {
        this.icons = new a_2[]{icon1, icon2, icon3, icon4, icon5};
    }

    public a_2 getIcon(int index) {
        return icons[index];
    }
}
