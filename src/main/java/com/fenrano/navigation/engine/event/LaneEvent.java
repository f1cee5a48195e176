/*
 * The lanes at the next junction: update type 0 shows them, 1 refreshes them, 2 hides them; the
 * lane letters, the recommended-lane flags and the lane kinds (LaneBitmapBuilder's inputs), and the
 * pictures built from them. Two events with the same lanes are equal, so their pictures can be
 * reused.
 */
package com.fenrano.navigation.engine.event;

import android.graphics.Bitmap;

import java.util.Objects;

public class LaneEvent extends NaviEvent {

    private final int updateType;
    private final String lane;
    private final String flag;
    private final String property;
    private Bitmap bitmap;
    private Bitmap[] subBitmaps;

    public LaneEvent(int updateType, String lane, String flag, String property) {
        this.updateType = updateType;
        this.lane = lane;
        this.flag = flag;
        this.property = property;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getLane() {
        return lane;
    }

    public String getFlag() {
        return flag;
    }

    public String getProperty() {
        return property;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap[] getSubBitmaps() {
        return subBitmaps;
    }

    public void setSubBitmaps(Bitmap[] subBitmaps) {
        this.subBitmaps = subBitmaps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LaneEvent)) {
            return false;
        }
        LaneEvent other = (LaneEvent) o;
        return Objects.equals(lane, other.lane) && Objects.equals(flag, other.flag) && Objects.equals(property, other.property);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lane, flag, property);
    }

    @Override
    public String toString() {
        return "LaneEvent{updateType=" + updateType + ", lane=" + lane + ", flag=" + flag + ", property=" + property + '}';
    }
}
