/*
 * Told when a bubble on the route is tapped, with the engine event the bubble shows (the
 * presenter is one and passes the event on to its listener).
 */
package com.fenrano.navigation.core.overlay;

import com.fenrano.navigation.engine.event.NaviEvent;

public interface IBubbleStatusListener {
    void onBubbleClicked(NaviEvent naviEvent);
}
