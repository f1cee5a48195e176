/*
 * Draws a route on a MapLayerOptions map as up to three polylines built from one shared point
 * list. routeLine covers the route up to a split index, tailLine the part after it, and startLine
 * starts as a single point that setTraffic or updateSegments later fill. Each polyline has a
 * MapOverlay options object that keeps its style. drawLine rebuilds all polylines from those
 * options and the stored points, while setPoints, updateSegments and updateOptions change the
 * existing ones in place. setPoints must store points before drawLine is called, and the polylines
 * stay null until drawLine succeeds, so every other method checks them for null.
 */
package com.didi.map.sdk.nav.line;

import android.graphics.Color;
import android.text.TextUtils;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.MapPolyline;
import com.didi.common.map.util.DLog;

import java.util.ArrayList;
import java.util.List;

public class GoogleRouteLine implements RouteLine {
    private MapLayerOptions map;
    /**
     * Starts false, so lines drawn before setVisible(true), or before an updateOptions with a
     * visible overlay, are created hidden.
     */
    private boolean visible;

    public MapPolyline routeLine;
    private MapOverlay routeOptions;

    /**
     * Null after drawLine ran with a negative split index, which the other methods treat as a
     * route without a tail.
     */
    public MapPolyline tailLine;
    private MapOverlay tailOptions;
    public MapPolyline startLine;
    private MapOverlay startOptions;

    @Override
    public MapPolyline getPassedLine() {
        // Returns startLine, the polyline that setTraffic and updateSegments fill with the passed
        // points.
        return startLine;
    }

    @Override
    public MapPolyline getRemainLine() {
        // Returns tailLine, the section after the split index, or null when there is none.
        return tailLine;
    }

    private List<LatLng> points;
    private int splitIndex;
    private String styleName;

    public GoogleRouteLine(MapLayerOptions map) {
        this.map = map;
        // The route and start sections share the blue style at width 30, and the tail is grey.
        // drawLine later writes points and visibility into these same objects.
        routeOptions = new MapOverlay().color(Color.rgb(23, 131, 242)).width(30);
        routeOptions.clickable(false);
        routeOptions.visible(true);
        routeOptions.lineType(0);

        startOptions = new MapOverlay().color(Color.rgb(23, 131, 242)).width(30);
        startOptions.clickable(false);
        startOptions.visible(true);
        startOptions.lineType(0);
        tailOptions = new MapOverlay().color(Color.rgb(162, 174, 187)).width(30);
        tailOptions.clickable(false);
        tailOptions.visible(true);
        tailOptions.lineType(0);
        DLog.d("GoogleLine","Use GoogleLine !!!");
    }

    @Override
    public void setPoints(List<LatLng> pts) {
        if (pts == null || pts.isEmpty()) {
            return;
        }
        // The list is stored even when no polylines exist yet, because drawLine reads it later to
        // build them.
        points = pts;

        try {
            // Existing polylines only receive new points here; nothing is drawn until drawLine has
            // created both routeLine and startLine.
            if (routeLine != null && startLine != null) {
                if (tailLine == null) {
                    routeLine.setPoints(pts);
                    startLine.setPoints(new ArrayList<>(points.subList(0, 1)));
                } else {
                    List<LatLng> tailPoints = tailLine.getPoints();
                    if (tailPoints != null && tailPoints.size() <= pts.size()) {
                        // routeLine keeps the prefix whose last point is the tail's first point.
                        // For example, 10 points with a 4-point tail give indices 0 to 6, so the
                        // two sections meet at index 6.
                        routeLine.setPoints(new ArrayList<>(pts.subList(0, pts.size() - tailPoints.size() + 1)));
                        startLine.setPoints(new ArrayList<>(points.subList(0, 1)));
                    } else {
                        // When the tail holds more points than the new list, routeLine collapses
                        // to the first point.
                        routeLine.setPoints(new ArrayList<>(pts.subList(0, 1)));
                        startLine.setPoints(new ArrayList<>(points.subList(0, 1)));
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Replaces startLine's points with the given list; null or empty input, or a missing
     * startLine, leaves it unchanged.
     */
    @Override
    public void setTraffic(List<LatLng> segments) {
        if (segments == null || segments.size() == 0) {
            return;
        }
        if (startLine != null) {
            startLine.setPoints(segments);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is stored and pushed to all three options and to any existing polylines;
        // drawLine reuses it for the lines it creates later.
        this.visible = visible;
        if (routeOptions != null) {
            routeOptions.visible(visible);
        }
        if (startOptions != null) {
            startOptions.visible(visible);
        }
        if (tailOptions != null) {
            tailOptions.visible(visible);
        }
        if (routeLine != null) {
            routeLine.setVisible(visible);
        }
        if (startLine != null) {
            startLine.setVisible(visible);
        }

        if (tailLine != null) {
            tailLine.setVisible(visible);
        }
    }

    @Override
    public void updatePosition(int currentStartIndex, int scrollToIndex, LatLng startPos) {
        // Delegates entirely to LineHelper, with this line as the target.
        LineHelper.updatePosition(this, currentStartIndex, scrollToIndex, startPos);
    }

    @Override
    public void remove() {
        // Without a map nothing is removed and the polyline fields keep their values.
        if (map == null) {
            return;
        }
        // Each field is nulled after removal so that later calls skip the removed polyline.
        if (routeLine != null) {
            map.removePolyline(routeLine);
            routeLine = null;
        }
        if (startLine != null) {
            map.removePolyline(startLine);
            startLine = null;
        }
        if (tailLine != null) {
            map.removePolyline(tailLine);
            tailLine = null;
        }
    }

    @Override
    public void updateSegments(List<LatLng> passedPoints, List<LatLng> remainingPoints) {
        if (map == null) {
            return;
        }
        // Passed points go to startLine and remaining points to routeLine; a null or empty list
        // leaves that polyline as it was.
        if (passedPoints != null && !passedPoints.isEmpty()) {
            if (startLine != null) {
                startLine.setPoints(passedPoints);
            }
        }
        if (remainingPoints != null && !remainingPoints.isEmpty()) {
            // For the DIDI vendor, a single remaining point is sent as a two-point list of that
            // same point, so routeLine still gets two vertices.
            if (map.getMapVendor() == MapVendor.DIDI && remainingPoints.size() == 1) {
                List<LatLng> currentPointList = new ArrayList<>();
                currentPointList.add(remainingPoints.get(0));
                currentPointList.add(remainingPoints.get(0));
                if (routeLine != null) {
                    routeLine.setPoints(currentPointList);
                }
            } else {
                if (routeLine != null) {
                    routeLine.setPoints(remainingPoints);
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Each existing polyline is refreshed in turn; missing ones are skipped.
        if (routeLine != null) {
            routeLine.refresh();
        }
        if (startLine != null) {
            startLine.refresh();
        }
        if (tailLine != null) {
            tailLine.refresh();
        }
    }

    @Override
    public void reset() {
        if (routeLine != null) {
            routeLine.reset();
        }
        if (startLine != null) {
            startLine.reset();
        }
        if (tailLine != null) {
            tailLine.reset();
        }
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void finish() {
        // Removes only startLine, leaving routeLine and tailLine on the map.
        if (startLine != null && map != null) {
            map.removePolyline(startLine);
            startLine = null;
        }
    }

    @Override
    public void clearPassed() {
        // Removes routeLine, the section up to the split, and startLine, the passed part drawn on
        // it; tailLine, the section after the split, stays.
        if (routeLine != null && map != null) {
            map.removePolyline(routeLine);
            routeLine = null;
        }
        if (startLine != null && map != null) {
            map.removePolyline(startLine);
            startLine = null;
        }
    }

    @Override
    public MapPolyline getLine() {
        return routeLine;
    }

    @Override
    public List getTrafficSegments() {
        return LineHelper.getTrafficSegments(this);
    }

    @Override
    public void updateOptions(MapOverlay routeMapOverlay, MapOverlay tailMapOverlay) {

        //主路options
        if (routeOptions != null && routeMapOverlay != null) {
            //路途样式
            routeOptions.color(routeMapOverlay.getColor());
            // Colour, visibility, width and zIndex are copied into the options first and then from
            // the options onto the existing polyline, so a later drawLine reuses the same colour,
            // width and zIndex.
            routeOptions.visible(routeMapOverlay.isVisible());
            routeOptions.width(routeMapOverlay.getWidth());
            routeOptions.zIndex(routeMapOverlay.getZIndex());

            if (routeLine != null) {
                routeLine.setColor(routeOptions.getColor());
                routeLine.setVisible(routeOptions.isVisible());
                routeLine.setWidth(routeOptions.getWidth());
                routeLine.setZIndex(routeOptions.getZIndex());
            }
        }

        // startLine is styled from the same route overlay as routeLine, so the two sections match
        // after this call.
        if (startOptions != null && routeMapOverlay != null) {
            //路途样式
            startOptions.color(routeMapOverlay.getColor());
            startOptions.visible(routeMapOverlay.isVisible());
            startOptions.width(routeMapOverlay.getWidth());
            startOptions.zIndex(routeMapOverlay.getZIndex());

            if (startLine != null) {
                startLine.setColor(startOptions.getColor());
                startLine.setVisible(startOptions.isVisible());
                startLine.setWidth(startOptions.getWidth());
                startLine.setZIndex(startOptions.getZIndex());
            }
        }

        if (tailOptions != null && tailMapOverlay != null) {
            //路途样式
            tailOptions.color(tailMapOverlay.getColor());
            tailOptions.visible(tailMapOverlay.isVisible());
            tailOptions.width(tailMapOverlay.getWidth());
            tailOptions.zIndex(tailMapOverlay.getZIndex());

            if (tailLine != null) {
                tailLine.setColor(tailOptions.getColor());
                tailLine.setVisible(tailOptions.isVisible());
                tailLine.setWidth(tailOptions.getWidth());
                tailLine.setZIndex(tailOptions.getZIndex());
            }
        }

        // The flag is ORed in, so it can become true here but never false. For example, visible
        // false combined with a visible route overlay gives true.
        if (routeMapOverlay != null) {
            this.visible = ((visible == true) || routeMapOverlay.isVisible());
        }
        if (tailMapOverlay != null) {
            this.visible = ((visible == true) || tailMapOverlay.isVisible());
        }

    }

    /**
     * Does nothing for this line type.
     */
    @Override
    public void setHighlighted(boolean isNight) { }

    /**
     * Passes its first three arguments to drawLine in the same order; the night flag is ignored.
     */
    @Override
    public void drawStyledLine(String startColor, int routeAlphaSection, List<Integer> xPoints, boolean isNight) {
        drawLine(startColor, routeAlphaSection, xPoints);
    }

    @Override
    public void drawLine(String styleName, int splitIndex, List<Integer> startColors) {

        if (map == null) {
            return;
        }
        // All current polylines are removed first, so each call replaces the whole drawing instead
        // of adding to it.
        remove();
        this.splitIndex = splitIndex;
        this.styleName = styleName;

        // A split index past the end of the list makes subList throw. The exception is swallowed,
        // so polylines built before it remain and the others stay null.
        try {
            if (splitIndex >= 0) {
                // Example with 10 points and split index 3: the tail gets indices 3 to 9 and
                // routeLine gets 0 to 3, so both include point 3.
                tailOptions.points(new ArrayList<LatLng>(points.subList(splitIndex, points.size())));
                tailOptions.visible(visible);
                // The tail sits one zIndex below routeLine, so routeLine is drawn on top where the
                // two meet.
                tailOptions.zIndex(routeOptions.getZIndex() - 1);
                tailLine = createLine(styleName, tailOptions);

                routeOptions.points(new ArrayList<LatLng>(points.subList(0, splitIndex + 1)));
                routeOptions.visible(visible);
                routeLine = createLine(styleName, routeOptions);

                // startLine begins as just the first point; setTraffic or updateSegments extend it
                // later.
                startOptions.points(new ArrayList<LatLng>(points.subList(0, 1)));
                startOptions.visible(visible);
                startLine = createLine(styleName, startOptions);

            } else {
                // A negative split index draws the whole list as routeLine, places startLine on
                // the first point and leaves no tail.
                routeOptions.points(points);
                routeOptions.visible(visible);
                routeLine = createLine(styleName, routeOptions);

                startOptions.points(new ArrayList<LatLng>(points.subList(0, 1)));
                startOptions.visible(visible);
                startLine = createLine(styleName, startOptions);

                tailLine = null;
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    private MapPolyline createLine(String styleName, MapOverlay options) {
        try {
            // An empty style name adds a plain polyline; otherwise the options are tagged with the
            // style and a styled polyline is added.
            if (TextUtils.isEmpty(styleName)) {
                return map.addPolyline(options);
            }
            if (options != null) {
                options.style(styleName);
            }
            return map.addStyledPolyline(styleName, options);
        } catch (Exception e) {
        }
        // Any exception while adding yields null, which the caller stores as a missing polyline
        // that later null checks skip.
        return null;
    }
}
