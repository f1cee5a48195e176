/*
 * Draws a route as up to three polylines on a MapLayerOptions map, all taken from one stored point
 * list. routeLine runs up to a split index, tailLine continues from it, and startLine begins as
 * one point that setTraffic or updateSegments later extend. MapOverlay options objects keep each
 * section's style between redraws. drawLine removes and rebuilds every polyline from those
 * options, while setPoints, updateSegments and updateOptions adjust the live ones. Points must be
 * stored with setPoints before drawLine, and until drawLine succeeds the polyline fields are null,
 * which every method checks. Visibility starts on and is combined with overlay visibility by AND,
 * and most option changes are logged.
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

public class GoogleDebugRouteLine implements RouteLine {

    private final String tag = "GoogleLine";
    private MapLayerOptions map;
    /**
     * Starts true, so drawLine creates visible polylines unless setVisible(false) or a hidden
     * overlay in updateOptions turns it off first.
     */
    private boolean visible = true;

    public MapPolyline routeLine;
    private MapOverlay routeOptions;

    /**
     * Null when drawLine ran with a negative split index; the other methods then treat the route
     * as having no tail.
     */
    public MapPolyline tailLine;
    private MapOverlay tailOptions;

    public MapPolyline startLine;
    private MapOverlay startOptions;

    @Override
    public MapPolyline getPassedLine() {
        return startLine;
    }

    @Override
    public MapPolyline getRemainLine() {
        return tailLine;
    }

    private List<LatLng> points;
    private int splitIndex;

    public GoogleDebugRouteLine(MapLayerOptions map) {
        this.map = map;
        // The route and start sections are blue on layer 2 with lineType 1, while the tail is grey
        // with lineType 0 and no layer set; all are width 30.
        routeOptions = new MapOverlay().color(Color.rgb(23, 131, 242)).width(30);
        routeOptions.clickable(false);
        routeOptions.visible(true);
        routeOptions.layer(2);
        routeOptions.lineType(1);

        startOptions = new MapOverlay().color(Color.rgb(23, 131, 242)).width(30);
        startOptions.clickable(false);
        startOptions.visible(true);
        startOptions.layer(2);
        startOptions.lineType(1);

        tailOptions = new MapOverlay().color(Color.rgb(162, 174, 187)).width(30);
        tailOptions.clickable(false);
        tailOptions.visible(true);
        tailOptions.lineType(0);

        DLog.d(tag, "Use GoogleLine !!!");
    }

    @Override
    public void setPoints(List<LatLng> pts) {
        if (pts == null || pts.size() == 0) {
            return;
        }
        // Stored even while no polylines exist, since drawLine builds them from this list later.
        points = pts;

        try {
            // Only existing polylines are updated; before drawLine has created routeLine and
            // startLine this does nothing visible.
            if (routeLine != null && startLine != null) {
                if (tailLine == null) {
                    routeLine.setPoints(pts);
                    startLine.setPoints(new ArrayList<LatLng>(points.subList(0, 1)));
                } else {
                    List<LatLng> tailPoints = tailLine.getPoints();
                    if (tailPoints != null && tailPoints.size() <= pts.size()) {
                        // routeLine keeps the prefix ending at the tail's first point. For
                        // example, 12 points with a 5-point tail give indices 0 to 7, so both
                        // sections include index 7.
                        routeLine.setPoints(new ArrayList<LatLng>(pts.subList(0, pts.size() - tailPoints.size() + 1)));
                        startLine.setPoints(new ArrayList<LatLng>(points.subList(0, 1)));
                    } else {
                        // A tail longer than the new list collapses routeLine to the first point.
                        routeLine.setPoints(new ArrayList<LatLng>(pts.subList(0, 1)));
                        startLine.setPoints(new ArrayList<LatLng>(points.subList(0, 1)));
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Replaces startLine's points; null or empty input, or no startLine, leaves it unchanged.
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
        // The flag is stored and also applied to every options object and live polyline; drawLine
        // copies it onto the lines it creates.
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
        // Delegates entirely to LineHelper with this line as the target.
        LineHelper.updatePosition(this, currentStartIndex, scrollToIndex, startPos);
    }

    @Override
    public void remove() {
        // With no map, nothing is removed and the fields keep their polylines.
        if (map == null) {
            return;
        }
        // Each field is nulled once removed so later calls skip it.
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
        // startLine takes the passed points and routeLine the remaining ones; a null or empty list
        // leaves that polyline untouched.
        if (passedPoints != null && passedPoints.size() > 0) {
            if (startLine != null) {
                startLine.setPoints(passedPoints);
            }
        }
        if (remainingPoints != null && remainingPoints.size() > 0) {
            // For the DIDI vendor, one remaining point is doubled into a two-point list, so
            // routeLine is always given at least two vertices here.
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
        // Refresh is handled entirely by LineHelper for this line.
        LineHelper.refresh(this);
    }

    @Override
    public void reset() {
        // Reset is handled entirely by LineHelper for this line.
        LineHelper.reset(this);
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void finish() {
        // Removes only startLine; routeLine and tailLine stay on the map.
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

        // 主路选项
        if (routeOptions != null && routeMapOverlay != null) {
            DLog.d(tag, "setOptions  mFirstLine = " + routeLine);
            //路途样式
            routeOptions.color(routeMapOverlay.getColor());
            // Option visibility is the overlay's visibility ANDed with the current flag, so a
            // hidden line stays hidden even when the overlay is visible.
            routeOptions.visible(routeMapOverlay.isVisible() && visible);
            routeOptions.width(routeMapOverlay.getWidth());
            routeOptions.zIndex(routeMapOverlay.getZIndex());

            if (routeLine != null) {
                routeLine.setColor(routeOptions.getColor());
                routeLine.setVisible(routeOptions.isVisible());
                routeLine.setWidth(routeOptions.getWidth());
                routeLine.setZIndex(routeOptions.getZIndex());
            }
        }

        // startLine is styled from the same route overlay as routeLine, keeping the two sections
        // alike.
        if (startOptions != null && routeMapOverlay != null) {
            DLog.d(tag, "setOptions  mFirstExOptions = " + startOptions);
            //路途样式
            startOptions.color(routeMapOverlay.getColor());
            startOptions.visible(routeMapOverlay.isVisible() && visible);
            startOptions.width(routeMapOverlay.getWidth());
            startOptions.zIndex(routeMapOverlay.getZIndex());

            if (startLine != null) {
                startLine.setColor(startOptions.getColor());
                startLine.setVisible(startOptions.isVisible() && visible);
                startLine.setWidth(startOptions.getWidth());
                startLine.setZIndex(startOptions.getZIndex());
            }
        }

        if (tailOptions != null && tailMapOverlay != null) {
            DLog.d(tag, "setOptions  mSecondOptions = " + tailOptions);
            //路途样式
            tailOptions.color(tailMapOverlay.getColor());
            // The tail options take the overlay's visibility alone, but the live tailLine below is
            // also ANDed with the current flag.
            tailOptions.visible(tailMapOverlay.isVisible());
            tailOptions.width(tailMapOverlay.getWidth());
            tailOptions.zIndex(tailMapOverlay.getZIndex());

            if (tailLine != null) {
                tailLine.setColor(tailOptions.getColor());
                tailLine.setVisible(tailOptions.isVisible() && visible);
                tailLine.setWidth(tailOptions.getWidth());
                tailLine.setZIndex(tailOptions.getZIndex());
            }
        }

        // These run after the options are set, so the options above used the old flag. Because of
        // the AND, the flag can only become false here: true combined with a hidden route overlay
        // gives false, and it stays false.
        if (routeMapOverlay != null) {
            this.visible = (visible == true) && (routeMapOverlay.isVisible());
        }
        if (tailMapOverlay != null) {
            this.visible = (visible == true) && (tailMapOverlay.isVisible());
        }
    }

    @Override
    public void setHighlighted(boolean isNight) {
        // Only logs the night flag; the line's appearance does not change.
        DLog.d(tag, "仅日志 updateNightMode isNight = " + isNight);
    }

    @Override
    public void drawStyledLine(String styleName, int splitIndex, List<Integer> herdIndex, boolean isNightMode) {
        // Passes its first three arguments to drawLine unchanged; the night flag is ignored.
        drawLine(styleName, splitIndex, herdIndex);
    }

    @Override
    public void drawLine(String styleName, int splitIndex, List<Integer> herdIndex) {

        if (map == null) {
            return;
        }
        // Removing first makes each call replace the whole drawing instead of stacking new
        // polylines on old ones.
        remove();
        this.splitIndex = splitIndex;

        // An out-of-range split index makes subList throw. The exception is swallowed, so
        // polylines created before it remain and the rest stay null.
        try {
            if (splitIndex >= 0) {
                // Example with 10 points and split index 3: the tail takes indices 3 to 9 and
                // routeLine 0 to 3, so both share point 3.
                tailOptions.points(new ArrayList<LatLng>(points.subList(this.splitIndex, points.size())));
                tailOptions.visible(visible);
                // One zIndex below routeLine keeps the route section drawn above the tail where
                // they meet.
                tailOptions.zIndex(routeOptions.getZIndex() - 1);
                tailLine = createLine(styleName, tailOptions);

                routeOptions.points(new ArrayList<LatLng>(points.subList(0, this.splitIndex + 1)));
                routeOptions.visible(visible);
                routeLine = createLine(styleName, routeOptions);

                // startLine begins as just the first point and grows through setTraffic or
                // updateSegments.
                startOptions.points(new ArrayList<LatLng>(points.subList(0, 1)));
                startOptions.visible(visible);
                startLine = createLine(styleName, startOptions);
            } else {
                // A negative split index draws the full list as routeLine, places startLine on the
                // first point and leaves no tail.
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
            // An empty style name gives a plain polyline; otherwise the options are tagged with
            // the style and a styled polyline is added.
            if (TextUtils.isEmpty(styleName)) {
                return map.addPolyline(options);
            }
            if (options != null) {
                options.style(styleName);
            }
            return map.addStyledPolyline(styleName, options);
        } catch (Exception e) {
        }
        // Any exception while adding returns null, which the caller stores as a missing polyline
        // that later null checks skip.
        return null;
    }
}
