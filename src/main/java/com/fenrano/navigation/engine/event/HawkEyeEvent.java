/*
 * A reported road event (accident, works...) ahead: its id, type, position, thumbnail picture
 * address and how it is shown (0 hides it).
 */
package com.fenrano.navigation.engine.event;

import com.didi.common.map.model.LatLng;

/**
 * Immutable: every field is final and set once in the constructor.
 */
public class HawkEyeEvent extends NaviEvent {

    private final long eventId;
    private final int eventType;
    private final LatLng eventPos;
    private final String eventThumbPicUrl;
    private final int eventDisplay;

    /**
     * Values are stored as given, with no checks; a null position or picture address is kept as
     * null.
     */
    public HawkEyeEvent(long eventId, int eventType, LatLng eventPos, String eventThumbPicUrl, int eventDisplay) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventPos = eventPos;
        this.eventThumbPicUrl = eventThumbPicUrl;
        this.eventDisplay = eventDisplay;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public LatLng getEventPos() {
        return eventPos;
    }

    public String getEventThumbPicUrl() {
        return eventThumbPicUrl;
    }

    public int getEventDisplay() {
        return eventDisplay;
    }

    @Override
    public String toString() {
        // Leaves out the position and the picture address, so a logged event shows only its id,
        // type and display state.
        return "HawkEyeEvent{eventId=" + eventId + ", eventType=" + eventType + ", eventDisplay=" + eventDisplay + '}';
    }
}
