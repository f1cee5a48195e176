/*
 * Stand-in for a polygon of the maker's map SDK common layer (com.didi.common.map, not available):
 * the options it was added with, its colours (changeable), its visibility and a tag object the
 * caller may attach. Nothing is drawn.
 */
package com.didi.common.map.model;

public class Polygon {
    private final PolygonOptions options;
    private boolean visible;
    private Object tag;

    public Polygon(PolygonOptions options) {
        this.options = options;
        this.visible = options.isVisible();
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public void setFillColor(int color) {
        options.fillColor(color);
    }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
