/*
 * Stand-in for the map SDK common layer's long-press listener (renamed package "listener"): told
 * the map position under a long press.
 */
package listener;

import com.didi.common.map.model.LatLng;

public interface LongPressListener {
    void onLongPress(LatLng latLng);
}
