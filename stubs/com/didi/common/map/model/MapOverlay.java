/*
 * Stand-in for the polyline options of the maker's map SDK common layer (com.didi.common.map,
 * not available; its obfuscated name here is MapOverlay): the points of a route line, its type and line type,
 * style name, layer, colour, width, line cap and join, z order, level, visibility and clickability, an id, whether it is a building
 * line, and the traffic colouring (indexes into the points, plus extra points inserted for it).
 * Nothing is drawn.
 */
package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

public class MapOverlay {
    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private double width;
    private int type;
    private int lineType;
    private int layer;
    private String style;
    private int zIndex;
    private boolean visible = true;
    private boolean clickable;
    private int level;
    private String id;
    private int lineCap;
    private int lineJoin;
    private boolean buildingLine;
    private final List<LatLng> trafficInsertPoints = new ArrayList<>();
    private final List<Integer> trafficIndex = new ArrayList<>();

    public MapOverlay points(List<LatLng> newPoints) {
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public MapOverlay type(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public MapOverlay color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public MapOverlay width(double width) {
        this.width = width;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public MapOverlay zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getZIndex() {
        return zIndex;
    }

    public MapOverlay visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public MapOverlay clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public MapOverlay level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public MapOverlay id(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public MapOverlay buildingLine(boolean buildingLine) {
        this.buildingLine = buildingLine;
        return this;
    }

    public boolean isBuildingLine() {
        return buildingLine;
    }

    public MapOverlay trafficInsertPoints(List<LatLng> insertPoints) {
        trafficInsertPoints.clear();
        if (insertPoints != null) {
            trafficInsertPoints.addAll(insertPoints);
        }
        return this;
    }

    public List<LatLng> getTrafficInsertPoints() {
        return trafficInsertPoints;
    }

    public MapOverlay trafficIndex(List<Integer> indexes) {
        trafficIndex.clear();
        if (indexes != null) {
            trafficIndex.addAll(indexes);
        }
        return this;
    }

    public List<Integer> getTrafficIndex() {
        return trafficIndex;
    }

    public MapOverlay lineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public int getLineType() {
        return lineType;
    }

    public MapOverlay style(String style) {
        this.style = style;
        return this;
    }

    public String getStyle() {
        return style;
    }

    public MapOverlay layer(int layer) {
        this.layer = layer;
        return this;
    }

    public int getLayer() {
        return layer;
    }

    public MapOverlay lineCap(int lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    public MapOverlay lineJoin(int lineJoin) {
        this.lineJoin = lineJoin;
        return this;
    }
}
