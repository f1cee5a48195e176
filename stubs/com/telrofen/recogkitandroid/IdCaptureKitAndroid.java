/*
 * Stand-in for the vendor's ID recognition kit (recogkitandroid, shipped with the identity SDK; no
 * registry serves it). The kit's detector is not in this build; Result is what it reports for an
 * ID found in a camera frame: the four corner points of the document.
 */
package com.telrofen.recogkitandroid;

import android.graphics.Point;

public final class IdCaptureKitAndroid {
    private IdCaptureKitAndroid() {
    }

    public static final class Result {
        public Point[] quad;

        public Result(Point[] quad) {
            this.quad = quad;
        }
    }
}
