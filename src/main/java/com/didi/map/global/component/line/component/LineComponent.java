/*
 * Contract for a map line configured through LineOptions: callers start and stop it, toggle
 * visibility, read its drawn overlays and register completion and removal listeners.
 */
package com.didi.map.global.component.line.component;

import route.RouteSection;

import mapview.MapComponent;

import java.util.List;

public interface LineComponent extends MapComponent<LineOptions> {
    void start();

    void setLineVisible(boolean visible);

    void stop();

    List<RouteSection> getOverlays();

    void setListener(AnimationEndListener listener);

    void setRemovalListener(LineRemovalListener removalListener);
}
