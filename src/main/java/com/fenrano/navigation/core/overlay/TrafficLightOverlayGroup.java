/*
 * Routes traffic light events to two TrafficLightDisplay instances, tagged "0" and "1", so that
 * two intersections can be shown at once. Route, car position, visibility, enable state and
 * destroy are broadcast to both displays. An event, however, goes to exactly one display, or to
 * none.
 */
package com.fenrano.navigation.core.overlay;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CarPosition;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.event.TrafficLightEvent;

import java.util.ArrayList;
import java.util.List;

public class TrafficLightOverlayGroup {
    private final List<TrafficLightDisplay> overlays = new ArrayList<>();

    public TrafficLightOverlayGroup(@NonNull DidiMapExt map) {
        for(int i = 0 ; i < 2; i++) {
            overlays.add(new TrafficLightDisplay(map, i + ""));
        }
    }

    public void destroy() {
        for(TrafficLightDisplay overlay : overlays) {
            overlay.clear();
        }
    }

    public void updateVisibility(boolean visible, boolean darkMode) {
        for (TrafficLightDisplay overlay : overlays) {
            overlay.updateVisibility(visible, darkMode);
        }
    }

    public void updateCarLocation(CarPosition location) {
        for (TrafficLightDisplay overlay : overlays) {
            overlay.setCarLocation(location);
        }
    }

    public void setTrafficLightEnabled(boolean trafficLightEnabled) {
        for (TrafficLightDisplay overlay : overlays) {
            overlay.setTrafficLightEnabled(trafficLightEnabled);
        }
    }

    /**
     * First pass: only a display that already holds this event's linkPair takes it. Second pass: a
     * display with no linkPair, or an equal one, takes it. For example, if display 0 holds "A" and
     * display 1 is free, an event for "B" skips display 0 and goes to display 1. When both are
     * busy with other pairs, the event is dropped.
     */
    public void onTrafficLightEvent(TrafficLightEvent event, INaviEngine engine) {
        if (event == null) {
            return;
        }

        for (TrafficLightDisplay overlay : overlays) {
            if (overlay.isMatchingEvent(event, true)) {
                overlay.onTrafficLightEvent(event, engine);
                return;
            }
        }

        for (TrafficLightDisplay overlay : overlays) {
            if (overlay.isMatchingEvent(event, false)) {
                overlay.onTrafficLightEvent(event, engine);
                return;
            }
        }
    }

    public void setRoute(IRoute route) {
        for(TrafficLightDisplay overlay: overlays) {
            overlay.setRoute(route);
        }
    }
}
