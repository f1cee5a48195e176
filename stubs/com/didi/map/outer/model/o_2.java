// Stand-in for com.didi.map.outer.model.o_2, the marker type of the maker's map SDK (obfuscated
// name; not available): a marker added to the map keeps its options, position and icon (m sets
// the icon), its id, whether it shows and takes clicks, and whether it was removed. Nothing is
// drawn.
package com.didi.map.outer.model;

public class o_2 {
    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong(1);

    private final String id = "marker_" + NEXT_ID.getAndIncrement();
    private LatLng position;
    private a_2 icon;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean removed;

    public o_2() {
    }

    public o_2(q_2 options) {
        if (options != null) {
            this.position = options.getPosition();
            this.icon = options.getIcon();
            this.visible = options.isVisible();
        }
    }

    public String getId() {
        return id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    /** Takes the marker off the map. */
    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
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
