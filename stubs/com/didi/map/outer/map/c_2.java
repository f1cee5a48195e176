// Stand-in for com.didi.map.outer.map.c_2, the camera update factory of the maker's map SDK
// (obfuscated name of CameraUpdateFactory; not available): a gives a move to a position, c an
// animation to it, d an overview animation to it (all only carry the position here); e turns the
// current camera to a bearing and tilt.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;

public final class c_2 {
    private c_2() {
    }

    public static b_2 a(CameraPosition position) {
        return new b_2(position);
    }

    public static b_2 c(CameraPosition position) {
        return new b_2(position);
    }

    public static b_2 d(CameraPosition position) {
        return new b_2(position);
    }

    public static b_2 e(float bearing, float tilt) {
        return new b_2(bearing, tilt);
    }
}
