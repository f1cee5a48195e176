/*
 * Contract shared by the route-line renderers: callers give points with setPoints, draw with
 * drawLine or drawStyledLine, advance with updatePosition, restyle with updateOptions and tear
 * down with remove or clearPassed; the getters expose the map lines, which may be null.
 */
package com.didi.map.sdk.nav.line;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;

import java.util.List;

import navcore.TrafficSegment;

public interface RouteLine {
    void clearPassed();

    Line getLine();

    Line getPassedLine();

    Line getRemainLine();

    List<TrafficSegment> getTrafficSegments();

    boolean isVisible();

    void refresh();

    void remove();

    void reset();

    void setHighlighted(boolean highlighted);

    void setPoints(List<LatLng> points);

    void setTraffic(List<LatLng> points);

    void setVisible(boolean visible);

    /**
     * passed and remain carry style values; implementations copy width, z-index and visibility
     * from them, and MainRouteLine also takes colors.
     */
    void updateOptions(MapOverlay passed, MapOverlay remain);

    void updatePosition(int nextIndex, int from, LatLng position);

    void updateSegments(List<LatLng> points, List<LatLng> segmentPoints);

    void drawLine(String oid, int nextIndex, List<Integer> trafficIndex);

    void drawStyledLine(String oid, int nextIndex, List<Integer> trafficIndex, boolean zoomChanged);

    void finish();
}
