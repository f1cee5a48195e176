/*
 * Every method ignores its arguments: the Line and List getters return null and the void methods
 * do nothing. A RouteLine delegating here, as getPassedLine does in all three implementations,
 * therefore yields null or has no effect.
 */
package com.didi.map.sdk.nav.line;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;

import java.util.List;

// No-op defaults shared by the RouteLine implementations.
public final class LineHelper {
    public static Line createLine(RouteLine obj) {
        return null;
    }

    public static Line getPassedLine(RouteLine obj) {
        return null;
    }

    public static void reset(RouteLine obj) {
    }

    public static Line getRemainLine(RouteLine obj) {
        return null;
    }

    public static void setTraffic(RouteLine obj, List points) {
    }

    public static void refresh(RouteLine obj) {
    }

    public static void updateSegments(RouteLine obj, List points, List segmentPoints) {
    }

    public static void finish(RouteLine obj) {
    }

    public static List getTrafficSegments(RouteLine obj) {
        return null;
    }

    public static void updatePosition(RouteLine obj, int nextIndex, int from, LatLng position) {
    }
}
