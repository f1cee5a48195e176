/*
 * Holds map-marker data for a navigation event on a route. The identity fields are final; a bubble
 * and a click listener are attached after construction. equals compares route id, sequence id,
 * index, marker type and position.
 */
package com.fenrano.navigation.mvp;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.engine.event.NaviEvent;

import java.math.BigInteger;

import listener.MarkerClickListener;

public class HawkEyeMarker  implements IEventData {

    /**
     * A plain holder for a bubble's icon and texts. The constructor's bubbleSource argument is
     * stored in detail.
     */
    public static   class BubbleInfo2{
        public BubbleInfo2(Bitmap icon, String title, String subtitle, String bubbleSource) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.detail = bubbleSource;
        }
        public Bitmap icon;
        public String title;
        public String subtitle;
        public String detail;
    }

    private final LatLng pos;
    private final MarkerType markerType;
    private final BigInteger routeId;
    private final long seqId;
    private final int index;
    /**
     * Not final, unlike the identity fields; it stays null until setClickListener is called.
     */
    private MarkerClickListener clickListener;
    private BubbleInfo2 bubble;
    private final NaviEvent event;

    public HawkEyeMarker(BigInteger routeId, long seqId, int index, LatLng pos, MarkerType markerType, NaviEvent event){
        this.routeId=routeId;
        this.seqId = seqId;
        this.index = index;
        this.pos = pos;
        this.markerType = markerType;
        this.event = event;
    }

    /**
     * For markers without an engine event; getEvent then returns null.
     */
    public HawkEyeMarker(BigInteger routeId, long seqId, int index, LatLng pos, MarkerType markerType){
        this(routeId, seqId, index, pos, markerType, null);
    }

    public long getSeqId() {
        return seqId;
    }

    public int getIndex(){
        return index;
    }

    public BubbleInfo2 getBubble() {
        return bubble;
    }

    public NaviEvent getEvent() {
        return event;
    }

    public BigInteger getRouteId(){return routeId;}

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof HawkEyeMarker))
            return false;
        HawkEyeMarker m = (HawkEyeMarker) obj;
        // A null route id or position makes markers unequal even when all fields match, so such a
        // marker equals only itself.
        if(routeId==null || pos == null || m.getEventPos() == null){
            return false;
        }
        return seqId == m.getSeqId()
                && index == m.getIndex()
                && markerType == m.getMarkerType()
                && pos.equals(m.getEventPos())
                && routeId.equals(m.getRouteId());

    }

    @Override
    public int hashCode() {
        int result = (int) (seqId ^ (seqId >>> 32));
        result = 31 * result + index;
        result = 31 * result + (markerType == null ? 0 : markerType.hashCode());
        result = 31 * result + (pos == null ? 0 : pos.hashCode());
        result = 31 * result + (routeId == null ? 0 : routeId.hashCode());
        return result;
    }

    public void setBubble(BubbleInfo2 bubble) {
        this.bubble = bubble;
    }

    public void setClickListener(MarkerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public LatLng getEventPos() {
        return pos;
    }

    @Override
    public MarkerClickListener getMarkerClickListener() {
        return clickListener;
    }

    @Override
    public MarkerType getMarkerType() {
        return markerType;
    }
}
