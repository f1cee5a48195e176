/*
 * A bubble on the route (hawk-eye, mission) was tapped; carries the engine event the bubble shows,
 * which the presenter hands on to its listener.
 */
package com.fenrano.navigation.engine.event;

public class BubbleClickedEvent extends NaviEvent {

    private final NaviEvent event;

    public BubbleClickedEvent(NaviEvent event) {
        this.event = event;
    }

    public NaviEvent getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "BubbleClickedEvent{event=" + event + '}';
    }
}
