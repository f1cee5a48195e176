/*
 * Draws the main navigation route as a single map line and recolors it as the car advances, rather
 * than splitting it. setPoints stores a copy of the route and creates or reuses the Line;
 * drawStyledLine records firstIndex and builds traffic sections from index triples; updatePosition
 * turns the car's position into a fractional point index. redrawSegments turns progress, traffic
 * sections and firstIndex into an ordered list of colored lengths for the line. clearPassed halts
 * this until the next setPoints or drawStyledLine.
 */
package com.didi.map.sdk.nav.line;

import android.graphics.Color;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.CornerTagRenderer;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.List;

import navcore.TrafficSegment;
import routemodel.RouteSection;
import app.fenmeza.GeoDistanceUtils;
import routeutil.LocationConfigHolder;

public class MainRouteLine implements RouteLine {
    private final MapLayerOptions map;
    private final MapOverlay options;
    /**
     * Own copy of the route, refilled by setPoints; every length in redrawSegments is measured in
     * index steps along it.
     */
    private final List<LatLng> points;
    public Line line;
    /**
     * Set by clearPassed; while true, updatePosition and redrawSegments return at once. setPoints
     * and drawStyledLine clear it.
     */
    private boolean stopped;
    /**
     * Traffic sections in point-index units, rebuilt by buildTrafficSegments.
     */
    private final List<RouteSection> trafficSegments = new ArrayList<>();
    private final String tag = "MainRouteLine";
    /**
     * Color of the route ahead, replaced by the passed overlay's color in updateOptions.
     */
    private int routeColor = Color.rgb(23, 131, 242);
    /**
     * Color used from firstIndex on, replaced by the remain overlay's color in updateOptions.
     */
    private int remainColor = Color.rgb(162, 174, 187);
    /**
     * Color painted over the travelled stretch from 0 to progress.
     */
    private int passedColor = -7233356;
    /**
     * Index recorded by drawStyledLine; -1 or 0 means no split, and clearPassed keeps only points
     * from it onward.
     */
    private int firstIndex = -1;
    private boolean visible = true;
    /**
     * Point index plus the fraction of the next segment, e.g. 3.4 is 40% of the way from point 3
     * to point 4.
     */
    private double progress = 0.0d;

    public MainRouteLine(MapLayerOptions map) {
        this.points = new ArrayList();
        this.stopped = false;
        this.map = map;
        this.options = new MapOverlay().color(this.routeColor).width(30.0d);
        this.options.clickable(false);
        this.options.visible(true);
        this.options.lineCap(2);
        this.options.lineJoin(2);
        this.options.level(1);
        this.stopped = false;
    }

    /**
     * Renderers are laid out in order along the line: first the travelled part, then the rest.
     * Example with 10 points (endIndex 9), progress 3.5 and sections [0,2], [2,5], [5,9]: passed
     * 3.5, [0,2] skipped, [2,5] adds 1.5, [5,9] adds 4.
     */
    private void redrawSegments() {
        double length;
        if (this.stopped || this.map == null || this.line == null || this.points == null || this.points.isEmpty()) {
            return;
        }
        List<CornerTagRenderer> renderers = new ArrayList<>();
        int endIndex = this.points.size() - 1;
        double current = this.progress;
        // A progress of 0 or beyond the last index adds no passed segment.
        if (current > 0.0d && current <= endIndex) {
            renderers.add(new CornerTagRenderer(this.passedColor, this.progress));
        }
        if (this.trafficSegments.size() > 0) {
            for (RouteSection trafficInfo : this.trafficSegments) {
                // Sections wholly behind the car are dropped, the one containing it is cut to end
                // - progress, and sections ahead keep their full length.
                if (this.progress < trafficInfo.start || this.progress > trafficInfo.end) {
                    if (trafficInfo.start >= this.progress) {
                        length = trafficInfo.end - trafficInfo.start;
                        if (length > 0.0d) {
                            renderers.add(new CornerTagRenderer(trafficInfo.color, length));
                        }
                    }
                } else {
                    length = trafficInfo.end - this.progress;
                    if (length > 0.0d) {
                        renderers.add(new CornerTagRenderer(trafficInfo.color, length));
                    }
                }
            }
        } else if (this.firstIndex <= 0) {
            // With no traffic sections and no firstIndex, everything ahead uses routeColor.
            double remainLength = endIndex - this.progress;
            if (remainLength > 0.0d) {
                renderers.add(new CornerTagRenderer(this.routeColor, remainLength));
            }
        } else if (this.firstIndex > this.progress) {
            // Example with endIndex 9, firstIndex 6, progress 2: passed 2, then routeColor 4 up to
            // firstIndex, then remainColor 3.
            double toFirstIndex = this.firstIndex - this.progress;
            if (toFirstIndex > 0.0d) {
                renderers.add(new CornerTagRenderer(this.routeColor, toFirstIndex));
            }
            double fromFirstIndex = endIndex - this.firstIndex;
            if (fromFirstIndex > 0.0d) {
                renderers.add(new CornerTagRenderer(this.remainColor, fromFirstIndex));
            }
        } else {
            // Once the car has reached firstIndex, all that is left is drawn in remainColor.
            double remainLength = endIndex - this.progress;
            if (remainLength > 0.0d) {
                renderers.add(new CornerTagRenderer(this.remainColor, remainLength));
            }
        }
        try {
            // An empty list is never applied, so the line keeps its previous colors; any failure
            // from the line is ignored.
            if (this.line == null || renderers.size() <= 0) {
                return;
            }
            this.line.setColorSegments(renderers);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.options != null) {
            this.options.visible(visible);
        }
        if (this.line != null) {
            this.line.setVisible(visible);
        }
    }

    @Override
    public void setPoints(List<LatLng> routePoints) {
        if (routePoints == null || routePoints.size() == 0) {
            return;
        }
        DLog.d("MainRouteLine", "setPoints  - points.size " + routePoints.size());
        // A new route resets progress and any stop left by clearPassed.
        this.stopped = false;
        this.progress = 0.0d;
        this.points.clear();
        this.points.addAll(routePoints);
        // An existing line gets the new points instead of being re-added; otherwise one is created
        // from the options.
        if (this.line != null) {
            this.line.setPoints(this.points);
        } else {
            this.options.points(this.points);
            this.line = this.map.addLine(this.options);
        }
        if (this.line != null) {
            // -1 clears any passed index left from the previous route.
            this.line.setPassedIndex(-1);
        }
        redrawSegments();
    }

    @Override
    public void updatePosition(int nextIndex, int from, LatLng position) {
        float segmentFraction = 0.0f;
        // Returns when stopped, when nextIndex is past the list, or when both nextIndex and from
        // are at or below 0.
        if (this.stopped || this.points == null || this.map == null || nextIndex >= this.points.size() || (nextIndex <= 0 && from <= 0)) {
            return;
        }
        LatLng lastPoint = null;
        LatLng nextPoint = null;
        // With from at or below 0 the segment ending at nextIndex is used, e.g. nextIndex 4
        // becomes the segment from point 3 to 4.
        if (from <= 0) {
            nextIndex--;
        }
        // At the last point there is no next segment, so the fraction stays 0 and progress equals
        // the index.
        if (nextIndex < this.points.size() - 1) {
            lastPoint = this.points.get(nextIndex);
            nextPoint = this.points.get(nextIndex + 1);
        }
        if (lastPoint != null && nextPoint != null) {
            float routeSegmentDis = GeoDistanceUtils.distance(lastPoint, nextPoint);
            float startToCarDis = GeoDistanceUtils.distance(lastPoint, position);
            float carToEndDis = GeoDistanceUtils.distance(position, nextPoint);
            // Nothing moves while the car is farther from the segment end than the segment is
            // long.
            if (carToEndDis > routeSegmentDis) {
                DLog.d("MainRouteLine", "carToEndDis = " + carToEndDis + "  routeSegmentDis = " + routeSegmentDis + " return 小车还未走完上一段");
                return;
            } else if (routeSegmentDis == 0.0f || !(routeSegmentDis >= startToCarDis)) {
                DLog.d("MainRouteLine", "routeSegmentDis = " + routeSegmentDis + "  startToCarDis = " + startToCarDis + " 大概率重复点");
                return;
            } else {
                // Example: a 100 m segment with the car 40 m from its start gives 0.4, so from
                // point 3 progress becomes 3.4.
                segmentFraction = startToCarDis / routeSegmentDis;
            }
        }
        this.progress = nextIndex + segmentFraction;
        // A NaN result skips the repaint and the passed index update.
        if (Double.isNaN(this.progress)) {
            return;
        }
        redrawSegments();
        if (this.line != null) {
            // The passed index is the whole-number segment start, set after repainting.
            this.line.setPassedIndex(nextIndex);
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
    }

    @Override
    public void updateOptions(MapOverlay passed, MapOverlay remain) {
        // The passed overlay supplies routeColor and the remain overlay remainColor, even when no
        // line exists yet.
        if (passed != null) {
            this.routeColor = passed.getColor();
        }
        if (remain != null) {
            this.remainColor = remain.getColor();
        }
        if (this.options != null && passed != null) {
            this.options.color(this.routeColor);
            // Options and line are shown only when both the overlay and the current flag are
            // visible.
            this.options.visible(passed.isVisible() && this.visible);
            this.options.width(passed.getWidth());
            this.options.zIndex(passed.getZIndex());
            if (this.line != null) {
                this.line.setColor(this.options.getColor());
                this.line.setVisible(this.options.isVisible() && this.visible);
                this.line.setWidth(this.options.getWidth());
                this.line.setZIndex(this.options.getZIndex());
                redrawSegments();
            }
        }
        if (passed != null) {
            // visible can only turn false here; a hidden passed or remain overlay clears it until
            // setVisible(true).
            this.visible = this.visible && passed.isVisible();
        }
        if (remain != null) {
            this.visible = this.visible && remain.isVisible();
        }
    }

    @Override
    public Line getRemainLine() {
        return LineHelper.getRemainLine(this);
    }

    @Override
    public Line getLine() {
        return this.line;
    }

    @Override
    public void clearPassed() {
        // Stops tracking first, so later position updates are ignored even when there is no line.
        this.stopped = true;
        if (this.line != null && this.map != null) {
            // With firstIndex inside the route, the line is cut to the points from firstIndex on
            // and painted as one remainColor segment of length size - firstIndex, e.g. 4 for 10
            // points and firstIndex 6; otherwise the line is removed.
            if (this.firstIndex > 0 && this.firstIndex < this.points.size()) {
                this.line.setPoints(new ArrayList(this.points.subList(this.firstIndex, this.points.size())));
                int remainIndex = this.points.size() - this.firstIndex;
                CornerTagRenderer renderModel = new CornerTagRenderer(this.remainColor, remainIndex);
                List<CornerTagRenderer> renderers = new ArrayList<>();
                renderers.add(renderModel);
                this.line.setColorSegments(renderers);
                return;
            }
            this.map.removeLine(this.line);
            this.line = null;
        }
    }

    @Override
    public List<TrafficSegment> getTrafficSegments() {
        return LineHelper.getTrafficSegments(this);
    }

    @Override
    public void drawLine(String tag, int nextIndex, List<Integer> trafficIndex) {
        drawStyledLine(tag, nextIndex, trafficIndex, false);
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
        // Only records firstIndex and recomputes colors; the geometry comes from setPoints.
        this.firstIndex = nextIndex;
        this.stopped = false;
        DLog.d(this.tag, "init   firstIndex = " + this.firstIndex);
        buildTrafficSegments(trafficIndex);
    }

    // trafficIndex holds triples of (traffic color, start index, end index).
    public void buildTrafficSegments(List<Integer> trafficIndex) {
        // Old sections are cleared first, so a rejected list leaves none and redrawSegments falls
        // back to routeColor and remainColor.
        this.trafficSegments.clear();
        if (trafficIndex != null && trafficIndex.size() > 0) {
            int trafficIndexSize = trafficIndex.size();
            if (trafficIndexSize % 3 != 0) {
                DLog.d(this.tag, "[getTrafficData] trafficIndex size cannot be divided by 3 exactly, size = " + trafficIndexSize);
            } else if (this.firstIndex > 0) {
                // Sections ending at or before firstIndex keep the normal traffic color. While
                // startIsNormalColor is true, the first section ending after firstIndex is split
                // there into a normal and a secondary part; after that, such sections take the
                // secondary color whole. Example with firstIndex 7 and
                // [0,5], [5,9], [9,12]: [0,5] normal, [5,7] normal plus [7,9] secondary, [9,12]
                // secondary.
                boolean startIsNormalColor = true;
                for (int index = 0; index < trafficIndexSize; index += 3) {
                    RouteSection trafficInfo = new RouteSection();
                    int trafficColor = trafficIndex.get(index).intValue();
                    int end = trafficIndex.get(index + 2).intValue();
                    if (end <= this.firstIndex) {
                        trafficInfo.color = LocationConfigHolder.getTrafficColor(trafficColor);
                        trafficInfo.start = trafficIndex.get(index + 1).intValue();
                        trafficInfo.end = end;
                        DLog.d(this.tag, "第一段 trafficInfo = " + trafficInfo);
                        this.trafficSegments.add(trafficInfo);
                    } else if (startIsNormalColor) {
                        trafficInfo.color = LocationConfigHolder.getTrafficColor(trafficColor);
                        trafficInfo.start = trafficIndex.get(index + 1).intValue();
                        trafficInfo.end = this.firstIndex;
                        DLog.d(this.tag, "第一段 trafficInfo. = " + trafficInfo);
                        this.trafficSegments.add(trafficInfo);
                        int secondColor = LocationConfigHolder.getSecondaryTrafficColor(trafficColor, false);
                        RouteSection trafficInfo2 = new RouteSection();
                        trafficInfo2.color = secondColor;
                        trafficInfo2.start = this.firstIndex;
                        trafficInfo2.end = end;
                        this.trafficSegments.add(trafficInfo2);
                        DLog.d(this.tag, "第二段 trafficInfo. = " + trafficInfo2);
                        startIsNormalColor = false;
                    } else {
                        trafficInfo.color = LocationConfigHolder.getSecondaryTrafficColor(trafficColor, false);
                        trafficInfo.start = trafficIndex.get(index + 1).intValue();
                        trafficInfo.end = end;
                        DLog.d(this.tag, "第二段 trafficInfo = " + trafficInfo);
                        this.trafficSegments.add(trafficInfo);
                    }
                }
            } else {
                // Without a firstIndex each triple becomes one section in its mapped traffic
                // color.
                for (int index = 0; index < trafficIndexSize; index += 3) {
                    RouteSection trafficInfo3 = new RouteSection();
                    trafficInfo3.color = LocationConfigHolder.getTrafficColor(trafficIndex.get(index).intValue());
                    trafficInfo3.start = trafficIndex.get(index + 1).intValue();
                    trafficInfo3.end = trafficIndex.get(index + 2).intValue();
                    DLog.d(this.tag, "不分段 trafficInfo = " + trafficInfo3);
                    this.trafficSegments.add(trafficInfo3);
                }
            }
        }
        // Repaints even when the list was rejected.
        redrawSegments();
    }

    @Override
    public void finish() {
        LineHelper.finish(this);
    }

    @Override
    public void remove() {
        if (this.map == null) {
            return;
        }
        // Only the line is removed; points and traffic sections stay until the next setPoints or
        // drawStyledLine.
        if (this.line != null) {
            this.map.removeLine(this.line);
            this.line = null;
        }
    }

    @Override
    public Line getPassedLine() {
        return LineHelper.getPassedLine(this);
    }

    @Override
    public void setTraffic(List<LatLng> traffic) {
        LineHelper.setTraffic(this, traffic);
    }

    @Override
    public void reset() {
        LineHelper.reset(this);
    }
}
