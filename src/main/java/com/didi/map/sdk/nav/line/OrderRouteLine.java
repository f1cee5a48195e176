/*
 * Draws a whole route as one map line whose type and traffic data are rebuilt on each draw. The
 * constructor fixes the base style, with an optional building-line flag; setPoints stores the
 * route, and drawStyledLine swaps any previous line for a new one built from the stored points and
 * traffic triples. setVisible and updateOptions adjust both the options and the live line, while
 * several RouteLine methods fall through to LineHelper.
 */
package com.didi.map.sdk.nav.line;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.List;

import navcore.TrafficSegment;

public class OrderRouteLine implements RouteLine {
    private List<LatLng> points;
    private final MapLayerOptions map;
    private final MapOverlay options;
    /**
     * Starts true, so a new line is shown unless setVisible(false) was called first.
     */
    private boolean visible = true;
    private boolean highlighted = false;
    public Line line;

    public OrderRouteLine(MapLayerOptions map) {
        this(map, false);
    }

    public OrderRouteLine(MapLayerOptions map, boolean buildingLine) {
        this.map = map;
        // Type 9 is only the starting value; drawStyledLine sets 9 or 10 on every draw.
        options = new MapOverlay().type(9).width(30.0).buildingLine(buildingLine);
        options.zIndex(50);
        options.visible(true);
        options.level(1);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (line != null) {
            line.setVisible(visible);
        }
    }

    @Override
    public void setPoints(List<LatLng> points) {
        // Stored by reference; null or empty input keeps the previous route.
        if (points == null || points.isEmpty()) {
            return;
        }
        this.points = points;
    }

    @Override
    public void updatePosition(int nextIndex, int from, LatLng position) {
        // Moves the single line's point at nextIndex.
        if (line != null) {
            line.updatePoint(nextIndex, position);
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void updateOptions(MapOverlay passed, MapOverlay remain) {
        // Only passed is read; visible can only become true here, and width, z-index and the
        // combined visibility go to the options and any live line.
        if (passed != null) {
            visible = visible || passed.isVisible();
            options.width(passed.getWidth());
            options.visible(visible);
            options.zIndex(passed.getZIndex());
            if (line != null) {
                line.setVisible(options.isVisible());
                line.setWidth(options.getWidth());
                line.setZIndex(options.getZIndex());
            }
        }
    }

    @Override
    public List<TrafficSegment> getTrafficSegments() {
        return LineHelper.getTrafficSegments(this);
    }

    @Override
    public void drawLine(String tag, int nextPointIndex, List<Integer> trafficIndex) {
        // Plain drawing is styled drawing with zoomChanged false, which selects type 9.
        drawStyledLine(tag, nextPointIndex, trafficIndex, false);
    }

    @Override
    public void refresh() {
        LineHelper.refresh(this);
    }

    @Override
    public void updateSegments(List<LatLng> points, List<LatLng> segmentPoints) {
        LineHelper.updateSegments(this, points, segmentPoints);
    }

    @Override
    public void drawStyledLine(String oid, int nextIndex, List<Integer> trafficIndex, boolean zoomChanged) {
        if (map == null) {
            return;
        }
        if (points == null || points.isEmpty()) {
            return;
        }
        // The old line is taken off the map before the new one replaces the field.
        if (line != null) {
            map.removeLine(line);
        }
        DLog.d("HawaiiOrderLine", "Points size = " + points.size());

        // The type is chosen afresh on every call, so a zoom-triggered type 10 does not stick into
        // the next plain draw.
        if (zoomChanged) {
            options.type(10);
        } else {
            options.type(9);
        }
        options.points(points);
        // Options always add the line visible; the stored visibility is applied right after
        // adding.
        options.visible(true);
        List<Integer> nIndex = new ArrayList<>();
        List<LatLng> nInsertList = new ArrayList<>();

        // trafficIndex holds triples; the middle value of each is a point index.
        if (trafficIndex == null) {
            // Without traffic data one triple [0, 0, last] covers the route, e.g. [0, 0, 9] for 10
            // points, with the first point as its only insert point.
            nIndex.add(0);
            nIndex.add(0);
            nIndex.add(points.size() - 1);
            nInsertList.add(points.get(0));
        } else {
            int nSize = trafficIndex.size();
            // A list that is empty or not a whole number of triples falls back to the same single
            // triple.
            if (nSize == 0 || nSize % 3 != 0) {
                nIndex.add(0);
                nIndex.add(0);
                nIndex.add(points.size() - 1);
                nInsertList.add(points.get(0));
            } else {
                // Valid triples pass through unchanged; each in-range middle index adds its point,
                // so with 10 points [2, 0, 4, 3, 4, 12] gives insert points 0 and 4, and
                // out-of-range middles are skipped without shortening nIndex.
                nIndex.addAll(trafficIndex);
                for (int i = 0; i < nSize; i += 3) {
                    Integer pointIndex = trafficIndex.get(i + 1);
                    if (pointIndex >= 0 && pointIndex < points.size()) {
                        nInsertList.add(points.get(pointIndex));
                    }
                }
            }
        }

        DLog.d("HawaiiOrderLine", " init trafficIndex = " + nIndex + "  trafficInsertList = " + nInsertList);
        options.trafficIndex(nIndex);
        options.trafficInsertPoints(nInsertList);
        line = map.addLine(options);
        // Reapplying the stored flag keeps a route hidden by setVisible(false) hidden after a
        // redraw.
        line.setVisible(visible);
    }

    @Override
    public void remove() {
        if (map == null) {
            return;
        }
        if (line != null) {
            map.removeLine(line);
            line = null;
        }
    }

    @Override
    public Line getPassedLine() {
        // Returns null through LineHelper; the drawn line comes from getLine.
        return LineHelper.getPassedLine(this);
    }

    @Override
    public Line getRemainLine() {
        return LineHelper.getRemainLine(this);
    }

    @Override
    public Line getLine() {
        return line;
    }

    @Override
    public void clearPassed() {
        // The line is not split, so clearing the passed part removes the whole line.
        if (line != null && map != null) {
            map.removeLine(line);
            line = null;
        }
    }

    @Override
    public void finish() {
        LineHelper.finish(this);
    }

    @Override
    public void setTraffic(List<LatLng> points) {
        LineHelper.setTraffic(this, points);
    }

    @Override
    public void reset() {
        LineHelper.reset(this);
    }
}
