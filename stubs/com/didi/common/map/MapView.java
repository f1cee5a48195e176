/*
 * Stand-in for MapView of the maker's map SDK common layer (com.didi.common.map, not available):
 * the common map's view; c_2 (minified name) is its raw touch listener, which the common map
 * registers with c and removes with C. No view takes touches here, so none is reported.
 * Callback is told once a vendor map behind the view is ready.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public interface Callback {
        void onMapReady();
    }

    public interface c_2 {
        void onTouchEvent(MotionEvent motionEvent);
    }

    public MapView(Context context) {
        super(context);
    }
}
