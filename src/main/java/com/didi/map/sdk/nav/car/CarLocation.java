/*
 * The car on the route as the locator animators move it: its current position and the last
 * animation frame it was bound to. The bind index is that frame's route point index, -1 while the
 * car is bound to none. Written from its users (the locator animators and UTurnSkippedChecker).
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;

public class CarLocation {

    private LatLng position;

    private AnimationFrame lastFrame;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setLastFrame(AnimationFrame frame) {
        this.lastFrame = frame;
    }

    public int getBindIndex() {
        return lastFrame != null ? lastFrame.getBindRoadIndex() : -1;
    }
}
