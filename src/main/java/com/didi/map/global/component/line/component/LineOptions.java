/*
 * What a line component draws: the points, the base colour and width (dp), the traffic segments
 * coloured over it (none for a plain line), dashed or solid, z order and the draw-in animation.
 * A line that carries traffic segments is drawn on DiDi's map by its traffic polyline
 * (useAlternateLine). Written from its callers (TrafficLineManager, TrafficLineLayer).
 */
package com.didi.map.global.component.line.component;

import com.didi.common.map.model.LatLng;
import com.didi.map.global.component.line.component.traffic.TrafficSegment;

import java.util.ArrayList;
import java.util.List;

public class LineOptions {
    private List<TrafficSegment> trafficSegments;
    private final List<LatLng> points;
    private int color;
    private int width;
    private boolean dashed;
    private int zIndex;
    private LineAnimationStyle animationStyle;

    public LineOptions(List<TrafficSegment> trafficSegments, List<LatLng> points, int color, int width) {
        this.trafficSegments = trafficSegments;
        this.points = points == null ? new ArrayList<>() : points;
        this.color = color;
        this.width = width;
    }

    public LineOptions(List<LatLng> points, int color, int width) {
        this(null, points, color, width);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<TrafficSegment> getTrafficSegments() {
        return trafficSegments;
    }

    public void setTrafficSegments(List<TrafficSegment> trafficSegments) {
        this.trafficSegments = trafficSegments;
    }

    public boolean useAlternateLine() {
        return trafficSegments != null && !trafficSegments.isEmpty();
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isDashed() {
        return dashed;
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public LineAnimationStyle getAnimationStyle() {
        return animationStyle;
    }

    public void setAnimationStyle(LineAnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
    }
}
