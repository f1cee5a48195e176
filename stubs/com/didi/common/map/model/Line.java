/*
 * Stand-in for a route line drawn on the map by the maker's map SDK common layer
 * (com.didi.common.map, not available): made by MapLayerOptions.addLine from its options, it keeps
 * its own points (updatePoint replaces one, setPoints all), visibility, z order, width,
 * clickability, colour, passed index and colour segments. Nothing is drawn.
 */
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private final String id;
    private final List<LatLng> points;
    private boolean visible;
    private int zIndex;
    private double width;
    private boolean clickable;
    private int color;
    private int passedIndex = -1;
    private final List<CornerTagRenderer> colorSegments = new ArrayList<>();

    public Line(String id, MapOverlay options) {
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
        this.width = options.getWidth();
        this.clickable = options.isClickable();
        this.color = options.getColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Replaces the point at index; an index outside the line changes nothing. */
    public void updatePoint(int index, LatLng point) {
        if (index >= 0 && index < points.size() && point != null) {
            points.set(index, point);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getWidth() {
        return width;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPassedIndex(int passedIndex) {
        this.passedIndex = passedIndex;
    }

    public int getPassedIndex() {
        return passedIndex;
    }

    public void setColorSegments(List<CornerTagRenderer> segments) {
        colorSegments.clear();
        if (segments != null) {
            colorSegments.addAll(segments);
        }
    }

    public List<CornerTagRenderer> getColorSegments() {
        return new ArrayList<>(colorSegments);
    }
}
