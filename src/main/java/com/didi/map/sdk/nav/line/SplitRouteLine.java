/*
 * Draws a route as two map lines split at a point index: the stretch already travelled (passed)
 * and the stretch still ahead (remaining). Two MapOverlay option objects hold the style for each
 * half and are reused on every draw. drawLine removes any previous lines, cuts the stored points
 * and adds fresh Line objects from those options. setVisible and updateOptions change both the
 * options and any live lines, so styles carry over to the next redraw. Several other RouteLine
 * methods delegate to LineHelper.
 */
package com.didi.map.sdk.nav.line;

import android.text.TextUtils;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;

import java.util.ArrayList;
import java.util.List;

import navcore.TrafficSegment;

public class SplitRouteLine implements RouteLine {
    /**
     * Map layer that adds and removes both lines; drawLine and remove return at once when it is
     * null.
     */
    private final MapLayerOptions map;
    private final MapOverlay passedOptions;
    private final MapOverlay remainOptions;
    /**
     * Caller's list, kept by reference by setPoints and read again on every drawLine.
     */
    private List<LatLng> points;
    /**
     * Null until drawn, after remove, or when adding the line failed; callers must null-check both
     * lines.
     */
    public Line passedLine;
    public Line remainLine;
    /**
     * Starts false, so lines drawn before setVisible(true) or an updateOptions with a visible
     * overlay are hidden.
     */
    private boolean visible;

    public SplitRouteLine(MapLayerOptions map) {
        this.map = map;
        passedOptions = new MapOverlay().type(0).width(30.0);
        passedOptions.clickable(false);
        passedOptions.zIndex(50);
        passedOptions.visible(true);
        passedOptions.level(1);
        // Both halves start with the same width, z-index and level; drawLine later moves the
        // remaining half one z level below the passed half.
        remainOptions = new MapOverlay().type(0).width(30.0);
        remainOptions.zIndex(50);
        remainOptions.clickable(false);
        remainOptions.visible(true);
        remainOptions.level(1);
    }

    /**
     * With an empty or null oid the line is added without an id; otherwise the id is also stamped
     * onto the options, so both halves drawn with one oid carry it. Any exception is swallowed and
     * null returned, which is why every caller null-checks the result.
     */
    private Line addLine(String oid, MapOverlay options) {
        try {
            if (TextUtils.isEmpty(oid)) {
                return map.addLine(options);
            }
            if (options != null) {
                options.id(oid);
            }
            return map.addLineWithId(oid, options);
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        // Options are updated as well as the live lines so the next drawLine keeps this
        // visibility.
        this.visible = visible;
        if (passedOptions != null) {
            passedOptions.visible(visible);
        }
        if (remainOptions != null) {
            remainOptions.visible(visible);
        }
        if (passedLine != null) {
            passedLine.setVisible(visible);
        }
        if (remainLine != null) {
            remainLine.setVisible(visible);
        }
    }

    @Override
    public void setPoints(List<LatLng> points) {
        // Null or empty input is ignored and the previous points stay in use.
        if (points == null || points.size() == 0) {
            return;
        }
        this.points = points;
    }

    @Override
    public void updatePosition(int nextIndex, int from, LatLng position) {
        // Only the passed line's point at nextIndex moves; the remaining line is untouched.
        if (passedLine != null) {
            passedLine.updatePoint(nextIndex, position);
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {

    }

    @Override
    public void updateOptions(MapOverlay passed, MapOverlay remain) {
        // Each half is updated only when both its options and the given overlay exist; width,
        // z-index and visibility go to the options and, when drawn, to the live line.
        if (passedOptions != null && passed != null) {
            passedOptions.visible(passed.isVisible());
            passedOptions.width(passed.getWidth());
            passedOptions.zIndex(passed.getZIndex());
            if (passedLine != null) {
                passedLine.setVisible(passedOptions.isVisible());
                passedLine.setWidth(passedOptions.getWidth());
                passedLine.setZIndex(passedOptions.getZIndex());
            }
        }
        if (remainOptions != null && remain != null) {
            remainOptions.visible(remain.isVisible());
            remainOptions.width(remain.getWidth());
            remainOptions.zIndex(remain.getZIndex());
            if (remainLine != null) {
                remainLine.setVisible(remainOptions.isVisible());
                remainLine.setWidth(remainOptions.getWidth());
                remainLine.setZIndex(remainOptions.getZIndex());
            }
        }
        // visible can only turn true here: a hidden overlay never clears it, only
        // setVisible(false) does.
        if (passed != null) {
            visible = visible || passed.isVisible();
        }
        if (remain != null) {
            visible = visible || remain.isVisible();
        }
    }

    @Override
    public List<TrafficSegment> getTrafficSegments() {
        return LineHelper.getTrafficSegments(this);
    }

    @Override
    public void drawLine(String oid, int nextPointIndex, List<Integer> trafficIndex) {
        if (map == null) {
            return;
        }
        // Old lines are removed first, so any early return below leaves nothing drawn.
        remove();
        if (points == null || points.size() <= 0 || passedOptions == null || remainOptions == null) {
            return;
        }
        try {
            List<Integer> nIndex = new ArrayList<>();
            List<LatLng> nIndexPointsList;
            // A negative index means no split: the whole route becomes one passed line and
            // remainLine stays null.
            if (nextPointIndex < 0) {
                passedOptions.points(points);
                passedOptions.visible(visible);
                // A single triple spans the whole list, e.g. [1, 0, 4] for 5 points; a one-point
                // line gets no traffic data.
                if (points.size() > 1) {
                    nIndex.add(1);
                    nIndex.add(0);
                    nIndex.add(points.size() - 1);
                    passedOptions.trafficIndex(nIndex);
                    passedOptions.trafficInsertPoints(points);
                } else {
                    passedOptions.trafficIndex(new ArrayList<Integer>());
                    passedOptions.trafficInsertPoints(new ArrayList<LatLng>());
                }
                passedLine = addLine(oid, passedOptions);
                if (passedLine != null) {
                    passedLine.setClickable(false);
                }
                remainLine = null;
                return;
            }
            // Points from nextPointIndex on form the remaining line, the points up to it the passed line.
            nIndexPointsList = new ArrayList<>(points.subList(nextPointIndex, points.size()));
            remainOptions.points(nIndexPointsList);
            remainOptions.visible(visible);
            // Rebased on every draw from the passed half, e.g. 50 becomes 49, so the passed line
            // sits above the remaining one where they meet; a remain z-index from updateOptions is
            // overwritten here.
            remainOptions.zIndex(passedOptions.getZIndex() - 1);
            if (nIndexPointsList.size() > 1) {
                nIndex.add(1);
                nIndex.add(0);
                nIndex.add(nIndexPointsList.size() - 1);
                remainOptions.trafficIndex(nIndex);
                remainOptions.trafficInsertPoints(nIndexPointsList);
            } else {
                remainOptions.trafficIndex(new ArrayList<Integer>());
                remainOptions.trafficInsertPoints(new ArrayList<LatLng>());
            }

            remainLine = addLine(oid, remainOptions);
            if (remainLine != null) {
                remainLine.setClickable(false);
            }

            // The passed half ends at nextPointIndex inclusive, so both halves share that point.
            // With 10 points and index 3, remaining gets points 3..9 with [1, 0, 6] and passed
            // gets points 0..3 with [1, 0, 3].
            nIndexPointsList = new ArrayList<>(points.subList(0, nextPointIndex + 1));
            passedOptions.points(nIndexPointsList);
            passedOptions.visible(visible);
            if (nIndexPointsList.size() > 1) {
                // The same list object is reused, so it is cleared before the passed half's triple
                // is added.
                nIndex.clear();
                nIndex.add(1);
                nIndex.add(0);
                nIndex.add(nIndexPointsList.size() - 1);
                passedOptions.trafficIndex(nIndex);
                passedOptions.trafficInsertPoints(nIndexPointsList);
            } else {
                passedOptions.trafficIndex(new ArrayList<Integer>());
                passedOptions.trafficInsertPoints(new ArrayList<LatLng>());
            }
            passedLine = addLine(oid, passedOptions);
            if (passedLine != null) {
                passedLine.setClickable(false);
            }
        } catch (IndexOutOfBoundsException e) {
        }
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
        // Styled drawing draws exactly as drawLine does.
        this.drawLine(oid, nextIndex, trafficIndex);
    }

    @Override
    public void finish() {
        LineHelper.finish(this);
    }

    @Override
    public void remove() {
        // Both lines are removed and nulled, so a repeated call does nothing more and a later
        // drawLine starts from an empty map.
        if (map == null) {
            return;
        }
        if (passedLine != null) {
            map.removeLine(passedLine);
            passedLine = null;
        }
        if (remainLine != null) {
            map.removeLine(remainLine);
            remainLine = null;
        }
    }

    @Override
    public Line getPassedLine() {
        // Returns null through LineHelper; the live passed line is available from getLine.
        return LineHelper.getPassedLine(this);
    }

    @Override
    public Line getRemainLine() {
        return remainLine;
    }

    @Override
    public Line getLine() {
        return passedLine;
    }

    @Override
    public void clearPassed() {
        // Only the passed half is removed; the remaining line stays on the map.
        if (passedLine != null && map != null) {
            map.removeLine(passedLine);
            passedLine = null;
        }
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
