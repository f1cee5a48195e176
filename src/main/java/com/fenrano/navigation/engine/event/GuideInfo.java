/*
 * Value object for one guidance item: a type code, a name and a direction code. Two items are
 * equal when all three match, and hashCode uses the same three fields, so items behave
 * consistently as map keys or set entries.
 */
package com.fenrano.navigation.engine.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class GuideInfo {


    private final int guideType;
    private final String guideName;
    private final int dirType;

    public GuideInfo(int guideType, String guideName, int dirType) {
        this.guideType = guideType;
        this.guideName = guideName;
        this.dirType = dirType;
    }

    /**
     * Known codes for guideType and dirType. The constructor doesn't check against them, so any
     * int is stored.
     */
    public interface Const {
        int GUIDE_TYPE_EXIT = 1;
        int GUIDE_TYPE_ENTRANCE = 2;
        int DIR_TYPE_LEFT = 1;
        int DIR_TYPE_RIGHT = 2;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The instanceof test also lets a subclass instance compare equal when its three fields
        // match.
        if (!(o instanceof GuideInfo)) return false;
        GuideInfo that = (GuideInfo) o;
        // TextUtils.equals treats two null names as equal, so two items with no name still match
        // on type and direction.
        return guideType == that.getGuideType() && dirType == that.getDirType() && TextUtils.equals(guideName, that.getGuideName());
    }

    public int getDirType() {
        return dirType;
    }

    public String getGuideName() {
        return guideName;
    }

    public int getGuideType() {
        return guideType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, which keeps equal items at the same hash.
        return Objects.hash(guideName, guideType, dirType);
    }

    @NonNull
    @Override
    public String toString() {
        return "GuideAttrInfo{" +
                "guideType=" + guideType +
                ", guideName=" + guideName +
                ", dirType=" + dirType +
                '}';
    }

}
