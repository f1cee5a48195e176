/*
 * Map-marker data for a risk hint on the route: the engine's message id, the position and the
 * marker style (icon or bubble). The presenter builds a new marker for each add or remove event,
 * so equals compares the message id and the style: a remove event finds the marker its add event
 * showed. Written from its users (BaseNaviPresenter, NaviView, RiskHintOverlay); like
 * CongestionMarker it has no click listener of its own (NaviEventUtils gives none).
 */
package com.fenrano.navigation.mvp;

import com.didi.common.map.model.LatLng;

import listener.MarkerClickListener;

public class RiskHintMarker implements IEventData {
    private final long messageId;
    private final LatLng position;
    private final MarkerType markerType;

    public RiskHintMarker(long messageId, LatLng position, MarkerType markerType) {
        this.messageId = messageId;
        this.position = position;
        this.markerType = markerType;
    }

    @Override
    public LatLng getEventPos() {
        return position;
    }

    @Override
    public MarkerType getMarkerType() {
        return markerType;
    }

    @Override
    public MarkerClickListener getMarkerClickListener() {
        return NaviEventUtils.convertEventData(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RiskHintMarker)) {
            return false;
        }
        RiskHintMarker other = (RiskHintMarker) obj;
        return messageId == other.messageId && markerType == other.markerType;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(messageId) * 31 + (markerType != null ? markerType.hashCode() : 0);
    }
}
