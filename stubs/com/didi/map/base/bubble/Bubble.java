/*
 * Stand-in for Bubble of the maker's map SDK bubble layer (com.didi.map.base.bubble, not
 * available): a bubble shown on the map, made of overlay rects (one per placement it may take).
 * Each rect carries the resource paths its bitmap loader reads. PointArea is the stretch of a
 * route a route bubble may be placed on (the route's points and its sections' start and end
 * indexes). Nothing is drawn.
 */
package com.didi.map.base.bubble;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class Bubble {
    /** Where on a route a route bubble may be placed. */
    public static class PointArea {
        public List<LatLng> points;
        public int sectionCount;
        public int[] startNums;
        public int[] endNums;
        public long routeID;
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final List<OverlayRect> overlayRects = new ArrayList<>();
    private final long id = NEXT_ID.getAndIncrement();
    private LatLng position;
    private int type;
    private int collisionType;
    private int priority;
    private int zIndex;
    private boolean visible = true;
    private int angle;
    private boolean geoAngle;
    private boolean forceLoad;
    private String showInfo;
    private DidiMap.m_2 onClickListener;

    public Bubble() {
    }

    /** A bubble placed where the options say. */
    public Bubble(q_2 options) {
        if (options != null) {
            position = options.getPosition();
        }
    }

    public long getId() {
        return id;
    }

    public void position(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCollisionType(int collisionType) {
        this.collisionType = collisionType;
    }

    public int getCollisionType() {
        return collisionType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getzIndex() {
        return zIndex;
    }

    /** The bubble's rotation in degrees. */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    /** Whether the rotation is relative to north rather than to the screen. */
    public void setGeoAngle(boolean geoAngle) {
        this.geoAngle = geoAngle;
    }

    /** Whether the bubble's bitmap is loaded even while the bubble is hidden by collision. */
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Text that tells one drawing of the bubble from another (the loaders' cache key part). */
    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setOnClickListener(DidiMap.m_2 listener) {
        this.onClickListener = listener;
    }

    public DidiMap.m_2 getOnClickListener() {
        return onClickListener;
    }

    public void clearOverlayRect() {
        overlayRects.clear();
    }

    public int getOverlayRectCount() {
        return overlayRects.size();
    }

    public void addOverlayRect(OverlayRect rect) {
        if (rect != null) {
            overlayRects.add(rect);
        }
    }

    /** Replaces the bubble's rects with these (the placements it may take, in order). */
    public synchronized void updateOverlayRectList(List<OverlayRect> rects) {
        overlayRects.clear();
        if (rects != null) {
            for (OverlayRect rect : rects) {
                addOverlayRect(rect);
            }
        }
    }

    /** Replaces the bubble's rects with this one. */
    public synchronized void updateOverlayRect(OverlayRect rect) {
        overlayRects.clear();
        addOverlayRect(rect);
    }

    /** The rect at the index, or null when there is none. */
    public OverlayRect getOverlayRect(int index) {
        if (index < 0 || index >= overlayRects.size()) {
            return null;
        }
        return overlayRects.get(index);
    }

    /** The rect at the index, read under the bubble's lock (the engine's drawing thread reads it). */
    public synchronized OverlayRect getOverlayRectSync(int index) {
        return getOverlayRect(index);
    }

    public static class OverlayRect {
        /** What the bitmap loader needs to draw this rect. */
        public BaseBubbleBitmapOpt resourcePaths;
        /** Id of the bubble the rect belongs to. */
        public long bubbleId;
        public float anchorX;
        public float anchorY;
        public int width;
        public int height;

        public OverlayRect() {
        }

        public OverlayRect(long bubbleId) {
            this.bubbleId = bubbleId;
        }
    }
}
