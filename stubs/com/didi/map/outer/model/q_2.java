/*
 * Stand-in for com.didi.map.outer.model.q_2, the marker options of the maker's map SDK
 * (obfuscated name; not available): the position a marker or bubble is placed at, its rotation
 * and how it is drawn (clear of map labels, north-relative angle, fixed size, icon, anchor, 3D,
 * z order, shown or not). c, h and B set three more drawing flags whose meaning callers do not
 * show; they are kept.
 */
package com.didi.map.outer.model;

public class q_2 {
    private LatLng position;
    private boolean avoidAnnotation;
    private boolean geoAngle;
    private boolean noDistanceScale;
    private int rotation;
    private a_2 icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean is3D;
    private float zIndex;
    private boolean visible = true;
    private boolean flagC;
    private boolean flagH;
    private boolean flagB;

    public q_2() {
    }

    public q_2(LatLng position) {
        this.position = position;
    }

    public q_2 position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Whether the marker keeps clear of the map's own labels. */
    public q_2 avoidAnnocation(boolean avoid) {
        this.avoidAnnotation = avoid;
        return this;
    }

    /** Whether the rotation is relative to north rather than to the screen. */
    public q_2 setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
        return this;
    }

    /** Whether the marker keeps its size at every zoom. */
    public q_2 setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
        return this;
    }

    /** The marker's rotation in degrees (obfuscated name z in the SDK). */
    public q_2 z(int rotation) {
        this.rotation = rotation;
        return this;
    }

    /** The marker's icon (obfuscated name r in the SDK). */
    public q_2 r(a_2 icon) {
        this.icon = icon;
        return this;
    }

    /** The icon's anchor as fractions of its width and height (obfuscated name b in the SDK). */
    public q_2 b(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public q_2 is3D(boolean is3D) {
        this.is3D = is3D;
        return this;
    }

    public q_2 zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public q_2 visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public q_2 c(boolean flag) {
        flagC = flag;
        return this;
    }

    public q_2 h(boolean flag) {
        flagH = flag;
        return this;
    }

    public q_2 B(boolean flag) {
        flagB = flag;
        return this;
    }

    public a_2 getIcon() {
        return icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public LatLng getPosition() {
        return position;
    }
}
