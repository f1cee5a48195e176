/*
 * Base of the navigation route drawers (written from its subclasses PlainRouteDrawer and
 * SplitRouteDrawer and from the camera that reads it): keeps the lines a route is drawn as on the
 * map. drawMainLine puts the named main line (with road-name and fishbone sections),
 * drawSubArrowLine the main line without names, drawSubLine the second line (the part after the
 * split); each carries its traffic as (status, start, end) triples with one point each, which
 * refreshTraffic replaces. getBounds gives the box round the lines, in degrees times a million
 * (left/right longitudes, bottom/top latitudes), from a point index of the main line on. The
 * navigation view also binds the main route at its pass point (bindMainRoute), places the car on
 * the line (setFocus, kept for lines drawn later), shows or hides the lines (telling the visibility
 * listener of each change), the pass-point arrow and the turn arrow (addTurnArrow: the manoeuvre's
 * point index, -1 for none, and its lengths), switches night mode, and removes the lines (reset).
 * The map renderer is not part of the build, so nothing is drawn.
 */
package nav.route;

import android.graphics.Rect;

import com.didi.common.map.model.LatLng;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.w_2;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RouteLineBase {
    protected final DidiMapExt map;
    protected boolean nightMode;
    /** Index of the route's first fork point, set by subclasses; -1 when unknown. */
    protected int startIndex = -1;
    private w_2 mainLine;
    private w_2 subLine;
    private boolean arrowLine;
    private List<RouteSectionWithName> fishboneNames = Collections.emptyList();
    private boolean visible = true;
    private OnLineVisibleChangedListener visibleListener;
    private int focusIndex = -1;
    private com.didi.map.outer.model.LatLng focusPoint;
    private boolean arrowVisible = true;
    private boolean turnArrowVisible = true;
    private int[] turnArrow = {-1, 0, 0, 0, 0};

    protected RouteLineBase(DidiMapExt map, boolean nightMode) {
        this.map = map;
        this.nightMode = nightMode;
    }

    /** Draws the route as a whole (with no current pass point). */
    public abstract void bindRoute(IRouteEx route);

    /** Draws the route split at the point the car has passed. */
    public abstract void bindRoutePoint(IRouteEx route, MapRoutePoint point);

    /** Refreshes the traffic of the drawn lines. */
    public abstract void drawTraffic(IRouteEx route, List<Integer> trafficIndex, List<LatLng> trafficPoints);

    protected void drawMainLine(List<com.didi.map.outer.model.LatLng> points, List<Integer> trafficIndex,
                                List<com.didi.map.outer.model.LatLng> trafficPoints,
                                List<RouteSectionWithName> roadNames,
                                List<RouteSectionWithName> fishboneRoadNames, long routeId) {
        mainLine = newLine(points, trafficIndex, trafficPoints, routeId);
        mainLine.setRoadNames(roadNames);
        fishboneNames = fishboneRoadNames == null ? Collections.emptyList() : new ArrayList<>(fishboneRoadNames);
        arrowLine = false;
    }

    protected void drawSubArrowLine(List<com.didi.map.outer.model.LatLng> points, List<Integer> trafficIndex,
                                    List<com.didi.map.outer.model.LatLng> trafficPoints, long routeId) {
        mainLine = newLine(points, trafficIndex, trafficPoints, routeId);
        fishboneNames = Collections.emptyList();
        arrowLine = true;
    }

    protected void drawSubLine(List<com.didi.map.outer.model.LatLng> points, List<Integer> trafficIndex,
                               List<com.didi.map.outer.model.LatLng> trafficPoints) {
        subLine = newLine(points, trafficIndex, trafficPoints, mainLine != null ? mainLine.getId() : -1L);
    }

    /** Replaces the traffic of the main line (main true) or of the second line. */
    protected void refreshTraffic(boolean main, List<Integer> trafficIndex,
                                  List<com.didi.map.outer.model.LatLng> trafficPoints) {
        w_2 line = main ? mainLine : subLine;
        if (line != null) {
            line.setTraffic(trafficIndex, trafficPoints);
        }
    }

    private w_2 newLine(List<com.didi.map.outer.model.LatLng> points, List<Integer> trafficIndex,
                        List<com.didi.map.outer.model.LatLng> trafficPoints, long id) {
        w_2 line = new w_2(points, id);
        line.setTraffic(trafficIndex, trafficPoints);
        line.setVisible(visible);
        if (focusIndex >= 0) {
            line.h(focusIndex, focusPoint);
        }
        return line;
    }

    public w_2 getMainLine() {
        return mainLine;
    }

    public w_2 getSubLine() {
        return subLine;
    }

    /** Whether the main line was drawn as an arrow line without road names. */
    public boolean isArrowLine() {
        return arrowLine;
    }

    public List<RouteSectionWithName> getFishboneRoadNames() {
        return fishboneNames;
    }

    /** Draws the main route split at the given pass point. */
    public void bindMainRoute(IRouteEx route, MapRoutePoint passPoint) {
        bindRoutePoint(route, passPoint);
    }

    /** Places the car on the main line at a point index (its position may be null). */
    public void setFocus(int index, com.didi.map.outer.model.LatLng position) {
        focusIndex = index;
        focusPoint = position;
        if (mainLine != null) {
            mainLine.h(index, position);
        }
    }

    /** The points still to drive: the main line's from the car on, then the second line's. */
    public List<com.didi.map.outer.model.LatLng> getRemainingPoints() {
        List<com.didi.map.outer.model.LatLng> points = new ArrayList<>();
        if (mainLine != null) {
            points.addAll(mainLine.getRemainingPoints());
        }
        if (subLine != null) {
            points.addAll(subLine.getPoints());
        }
        return points;
    }

    /** The id of the route the main line was drawn for, -1 with no main line. */
    public long getMainLineId() {
        return mainLine != null ? mainLine.getId() : -1L;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /** Shows or hides the pass-point arrow. */
    public void setArrowVisible(boolean visible) {
        arrowVisible = visible;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public void setTurnArrowVisible(boolean visible) {
        turnArrowVisible = visible;
    }

    public boolean isTurnArrowVisible() {
        return turnArrowVisible;
    }

    /** The turn arrow: the manoeuvre's point index (-1 for none) and its lengths and offset. */
    public void addTurnArrow(int index, int actionLength, int maxActionLength, int maxPreActionLength, int offsetRatio) {
        turnArrow = new int[]{index, actionLength, maxActionLength, maxPreActionLength, offsetRatio};
    }

    public int[] getTurnArrow() {
        return turnArrow.clone();
    }

    /** Removes the lines from the map. */
    public void reset() {
        mainLine = null;
        subLine = null;
        fishboneNames = Collections.emptyList();
        focusIndex = -1;
        focusPoint = null;
        turnArrow = new int[]{-1, 0, 0, 0, 0};
    }

    public void setVisibleChangedListener(OnLineVisibleChangedListener listener) {
        visibleListener = listener;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        boolean changed = this.visible != visible;
        this.visible = visible;
        if (mainLine != null) {
            mainLine.setVisible(visible);
        }
        if (subLine != null) {
            subLine.setVisible(visible);
        }
        if (changed && visibleListener != null) {
            visibleListener.onVisibleChanged(visible);
        }
    }

    public boolean isMainVisible() {
        return mainLine != null && mainLine.isVisible();
    }

    /**
     * The box round the main line's points from fromIndex on (all of them when negative) and the
     * second line's points, or null when there are none.
     */
    public Rect getBounds(int fromIndex) {
        List<com.didi.map.outer.model.LatLng> points = new ArrayList<>();
        if (mainLine != null) {
            List<com.didi.map.outer.model.LatLng> main = mainLine.getPoints();
            points.addAll(main.subList(Math.min(Math.max(fromIndex, 0), main.size()), main.size()));
        }
        if (subLine != null) {
            points.addAll(subLine.getPoints());
        }
        if (points.isEmpty()) {
            return null;
        }
        Rect rect = null;
        for (com.didi.map.outer.model.LatLng p : points) {
            int lat = (int) Math.round(p.latitude * 1e6);
            int lng = (int) Math.round(p.longitude * 1e6);
            if (rect == null) {
                rect = new Rect(lng, lat, lng, lat);
            } else {
                rect.left = Math.min(rect.left, lng);
                rect.right = Math.max(rect.right, lng);
                rect.bottom = Math.min(rect.bottom, lat);
                rect.top = Math.max(rect.top, lat);
            }
        }
        return rect;
    }
}
