/*
 * Stand-in for CameraUpdateFactory of the maker's map SDK (com.didi.map.outer.map, not available),
 * under its plain names: newCameraPosition gives a move to a position, newCameraPositionAt an
 * animation to it with the target shown at a screen point (x padding, y as a fraction of the
 * height). Both only carry the position here; the screen point is not modelled.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return c_2.a(position);
    }

    public static CameraUpdate newCameraPositionAt(CameraPosition position, float x, float y) {
        return c_2.c(position);
    }
}
