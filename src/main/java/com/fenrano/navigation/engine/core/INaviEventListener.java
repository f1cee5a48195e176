/*
 * Listener of a navigation session's engine events, set on the engine (and the map part's
 * matcher); the presenter is one itself and passes events on to its own listener.
 */
package com.fenrano.navigation.engine.core;

import com.fenrano.navigation.engine.event.NaviEvent;

public interface INaviEventListener {
    void onEvent(NaviEvent event);
}
