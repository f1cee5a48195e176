/*
 * Stand-in for com.didi.map.outer.model.w_2, the navigation route polyline of the maker's map SDK
 * (obfuscated name; not available): its points, its traffic as (status, start index, end index)
 * triples with one point each, its road-name sections, its id and whether it is shown; its width
 * (r), whether its pass-point bubbles show (m) and the car's place on it (h: point index and
 * position; the points from there on are the part still to drive). getColors gives the triples'
 * statuses (the SDK turns them into colours). Nothing is drawn.
 */
package com.didi.map.outer.model;

import com.didi.map.base.RouteSectionWithName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class w_2 extends Polyline {
    private final List<LatLng> points;
    private final long id;
    private List<Integer> trafficIndex = Collections.emptyList();
    private List<LatLng> trafficPoints = Collections.emptyList();
    private List<RouteSectionWithName> roadNames = Collections.emptyList();
    private boolean visible = true;
    private float width;
    private boolean bubbleVisible = true;
    private int focusIndex = -1;
    private LatLng focusPoint;

    public w_2(List<LatLng> points, long id) {
        super(null);
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.id = id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public long getId() {
        return id;
    }

    public void setTraffic(List<Integer> trafficIndex, List<LatLng> trafficPoints) {
        this.trafficIndex = trafficIndex == null ? Collections.emptyList() : new ArrayList<>(trafficIndex);
        this.trafficPoints = trafficPoints == null ? Collections.emptyList() : new ArrayList<>(trafficPoints);
    }

    public List<Integer> getTrafficIndex() {
        return trafficIndex;
    }

    public List<LatLng> getTrafficPoints() {
        return trafficPoints;
    }

    public void setRoadNames(List<RouteSectionWithName> roadNames) {
        this.roadNames = roadNames == null ? Collections.emptyList() : new ArrayList<>(roadNames);
    }

    public List<RouteSectionWithName> getRoadNames() {
        return roadNames;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The line's width (obfuscated name r in the SDK). */
    public void r(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    /** Whether the line's pass-point bubbles show (obfuscated name m in the SDK). */
    public void m(boolean visible) {
        bubbleVisible = visible;
    }

    public boolean isBubbleVisible() {
        return bubbleVisible;
    }

    /** The car's point index and position on the line (obfuscated name h in the SDK). */
    public void h(int index, LatLng position) {
        focusIndex = index;
        focusPoint = position;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public LatLng getFocusPoint() {
        return focusPoint;
    }

    /** The points from the car's index on (all of them before the car is placed). */
    public List<LatLng> getRemainingPoints() {
        int from = Math.min(Math.max(focusIndex, 0), points.size());
        return new ArrayList<>(points.subList(from, points.size()));
    }

    @Override
    public int[][] getColors() {
        int[] statuses = new int[trafficIndex.size() / 3];
        for (int i = 0; i < statuses.length; i++) {
            statuses[i] = trafficIndex.get(i * 3);
        }
        return new int[][]{statuses};
    }
}
