/*
 * Remembers the last matched AnimationFrame and copies its road binding onto new frames:
 * createMatchedPosition takes the stored bind index and offset, or -1 and 0 before
 * setMatchedPosition is first called or after it is given null.
 */
package com.didi.map.sdk.nav.car.driver;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.nav.car.AnimationFrame;

public class MatchedPositionFactory {

    private AnimationFrame matchedPosition;

    public int getMatchedIndex() {
        AnimationFrame position = matchedPosition;
        if (position != null) {
            return position.getBindRoadIndex();
        }
        return -1;
    }

    public int getMatchedCount() {
        AnimationFrame position = matchedPosition;
        if (position != null) {
            return position.getBindRoadIndexOffset();
        }
        return 0;
    }

    public AnimationFrame createMatchedPosition(LatLng position) {
        return new AnimationFrame(position, getMatchedIndex(), getMatchedCount());
    }

    public void setMatchedPosition(AnimationFrame position) {
        matchedPosition = position;
    }
}
