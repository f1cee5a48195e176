// Stand-in for com.didi.map.outer.map.b_2, the camera update of the maker's map SDK (obfuscated
// name of CameraUpdate; not available).
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;

public class b_2 extends CameraUpdate {
    b_2(CameraPosition position) {
        super(position);
    }

    b_2(float bearing, float tilt) {
        super(bearing, tilt);
    }
}
