/*
 * Computes where each indicator item sits along its line and across it. It also turns a scroll
 * position and offset into a target position with a progress value clamped to 0..1. All inputs
 * come from the a_2 object, and getCoordinate picks the axis by that object's orientation.
 */
package ui.indicator;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

public class IndicatorPositions {

    /**
     * Null data yields coordinate 0.
     */
    public static int getCoordinate(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return 0;
        }

        if (data.f() == Orientation.HORIZONTAL) {
            return getHorizontalPosition(data, position);
        } else {
            return getVerticalPosition(data, position);
        }
    }

    /**
     * Walks the items, adding radius/2 + size to reach each item's point and then radius/2 + size
     * + padding to reach the next. For example, radius 10, size 6 and padding 4 give 11 for item 0
     * and 37 for item 1. A target outside 0..count-1 returns the end of the line, plus 2 × size
     * for DROP.
     */
    private static int computeLinePosition(@NonNull com.rd.draw.data.a_2 data, int target) {
        int count = data.c();
        int size = data.l();
        int radius = data.r();
        int padding = data.g();
        int pos = 0;
        for (int i = 0; i < count; i++) {
            pos = pos + (radius / 2) + size;
            if (target == i) {
                return pos;
            }
            pos = pos + (radius / 2) + size + padding;
        }
        AnimationType anim = data.b();
        if (anim == AnimationType.DROP) {
            pos = pos + size * 2;
        }
        return pos;
    }

    public static Pair<Integer, Float> calculateProgress(@NonNull com.rd.draw.data.a_2 data, int position, float positionOffset, boolean isRtl) {
        int totalCount = data.c();
        int lastPosition = data.p();

        if (isRtl) {
            // In RTL the index is mirrored before clamping.
            position = totalCount - 1 - position;
        }
        if ((position < 0)) {
            position = 0;
        } else if (position > totalCount - 1) {
            position = totalCount - 1;
        }

        // lastPosition is passed to data.T and replaced only when position moved forward, or back
        // by more than one step; a single step back keeps the old value.
        boolean progressSwipeRight = position > lastPosition;
        boolean progressSwipeLeft = isRtl ? position - 1 < lastPosition : position + 1 < lastPosition;
        if (progressSwipeRight || progressSwipeLeft) {
            data.T(position);
            lastPosition = position;
        }

        // The same position with a nonzero offset makes the neighbor the target; otherwise the
        // offset is inverted. With last 2, position 1 and offset 0.3 the result is (1, 0.7), while
        // position 2 and offset 0.3 give (3, 0.3).
        if (lastPosition == position && positionOffset != 0) {
            if (isRtl) {
                position = position - 1;
            } else {
                position = position + 1;
            }
        } else {
            positionOffset = 1 - positionOffset;
        }

        if (positionOffset > 1) {
            positionOffset = 1;
        } else if (positionOffset < 0) {
            positionOffset = 0;
        }
        return new Pair<>(position, positionOffset);
    }

    /**
     * The cross-axis extent is size, tripled for DROP.
     */
    private static int itemSpan(@NonNull com.rd.draw.data.a_2 data) {
        int size = data.l();
        AnimationType anim = data.b();
        int pos = size;
        if (anim == AnimationType.DROP) {
            pos = size * 3;
        }
        return pos;
    }

    public static int getHorizontalPosition(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return 0;
        }
        int pos;
        // The line walk is used only on the axis matching the orientation; the other axis gets the
        // fixed span.
        if (data.f() == Orientation.HORIZONTAL) {
            pos = computeLinePosition(data, position);
        } else {
            pos = itemSpan(data);
        }
        pos += data.i();
        return pos;
    }

    public static int getVerticalPosition(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return 0;
        }
        int pos;
        if (data.f() == Orientation.HORIZONTAL) {
            pos = itemSpan(data);
        } else {
            pos = computeLinePosition(data, position);
        }
        pos += data.k();
        return pos;
    }
}
