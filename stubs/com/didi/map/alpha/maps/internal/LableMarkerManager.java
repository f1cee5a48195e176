/*
 * Stand-in for LableMarkerManager of the maker's map SDK (com.didi.map.alpha.maps.internal, not
 * available): the map's label layer and its bubble switches (which kinds of bubble may show),
 * whether the layer shows at all, the current road's name it reports (callBackCurRouteName), and
 * the listener told the route id of a tapped route label. Nothing is drawn.
 */
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {
    /** Which kinds of bubble the label layer may show. */
    public static class BubblesSwitch {
        public boolean trafficLightVisible = true;
        public boolean currentRouteBubbleVisible = true;
        public boolean mainRouteBubbleVisible = true;
        public boolean otherRouteBubbleVisible = true;
        public boolean avoidCongestionBubbleVisible = true;
        public boolean congestRoadBubbleVisible = true;
        public boolean illegalParkVisible = true;
        public boolean muitlRouteBubbleVisible = true;
    }

    /** Told the id of the route whose label was tapped. */
    public interface OnSelectMapRouteIdListener {
        void onSelectMapRouteId(long routeId);
    }

    private OnSelectMapRouteIdListener selectMapRouteIdListener;
    private BubblesSwitch bubbleSwitch = new BubblesSwitch();
    private boolean visible = true;
    private String curRouteName;

    public BubblesSwitch getBubbleSwitch() {
        return bubbleSwitch;
    }

    public void setBubblesSwitch(BubblesSwitch bubbleSwitch) {
        if (bubbleSwitch != null) {
            this.bubbleSwitch = bubbleSwitch;
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The name of the road the car is on, as the layer reports it. */
    public void callBackCurRouteName(String name) {
        curRouteName = name;
    }

    public String getCurRouteName() {
        return curRouteName;
    }

    public void setOnSelectMapRouteIdListener(OnSelectMapRouteIdListener listener) {
        selectMapRouteIdListener = listener;
    }

    /** A route label was tapped: its route id goes to the listener. */
    public void onRouteLabelClick(long routeId) {
        if (selectMapRouteIdListener != null) {
            selectMapRouteIdListener.onSelectMapRouteId(routeId);
        }
    }
}
