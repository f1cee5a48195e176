/*
 * A route line coloured by traffic: its drawn lines, its traffic segments, the passed point
 * (updatePoint) and a highlight. Its renderers name the LineComponent members differently
 * (getLines, setAnimationListener); the defaults join the two names.
 */
package com.didi.map.global.component.line.component.traffic;

import com.didi.common.map.model.LatLng;
import com.didi.map.global.component.line.component.AnimationEndListener;
import com.didi.map.global.component.line.component.LineComponent;

import java.util.List;

import route.RouteSection;

public interface TrafficLineComponent extends LineComponent {
    List<RouteSection> getLines();

    void setLineData(List<TrafficSegment> lineData);

    void setAnimationListener(AnimationEndListener listener);

    void updatePoint(int index, LatLng point);

    void setHighlight(boolean highlight);

    @Override
    default List<RouteSection> getOverlays() {
        return getLines();
    }

    @Override
    default void setListener(AnimationEndListener listener) {
        setAnimationListener(listener);
    }
}
