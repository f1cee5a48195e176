/*
 * Tracks progress since the route index last advanced: it keeps the left distance seen at that
 * moment, and the vision controller reads the distance covered since then to decide level and
 * pitch.
 */
package com.fenrano.navigation.core.overlay.vision;

import com.fenrano.navigation.engine.event.IntersectionEvent;

public class IntersectionTracker {
    private int distanceAtLastIndex = 0;
    private int distanceDelta = -1;
    private int intersectionId = -1;
    private int indexState = -1;
    private int lastIndex = -1;

    public int getDistanceDelta() {
        return this.distanceDelta;
    }

    public int getDistanceAtLastIndex() {
        return this.distanceAtLastIndex;
    }

    /**
     * Requires an index advance since the last reset (indexState 0) and under 15 of distance
     * covered.
     */
    public boolean isNearIntersection() {
        return this.indexState >= 0 && this.distanceDelta >= 0 && this.distanceDelta < 15;
    }

    public void update(IntersectionEvent intersectionEvent) {
        if (intersectionEvent == null) {
            return;
        }
        this.intersectionId = intersectionEvent.getIntersection();
        int index = intersectionEvent.getIndex();
        int leftDistance = intersectionEvent.getLeftDistance();
        int i = this.lastIndex;
        // A first event or a smaller index resets the baseline with indexState -1, a larger index
        // sets the baseline with state 0, and the same index keeps it; baseline 120 and now 110
        // give delta 10.
        if (i != -1 && i <= index) {
            if (index != i) {
                this.distanceAtLastIndex = leftDistance;
                this.lastIndex = index;
                this.indexState = 0;
            }
        } else {
            this.lastIndex = index;
            this.distanceAtLastIndex = leftDistance;
            this.indexState = -1;
        }
        this.distanceDelta = this.distanceAtLastIndex - leftDistance;
    }
}
