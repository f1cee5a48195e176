/*
 * Mutable width and height pair that is compared by value.
 */
package com.didi.flutter.nacho.refactor;

import androidx.annotation.Nullable;

public class ViewSize {
    public int width;
    public int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    /**
     * Checks only width: (5, 0) counts as positive, while (0, 5) and null do not.
     */
    public static boolean isPositive(ViewSize size) {
        return size != null && size.width > 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a ViewSize.
        if (obj.getClass() != getClass()) {
            return false;
        }
        ViewSize o = (ViewSize) obj;
        return o.width == width && o.height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
