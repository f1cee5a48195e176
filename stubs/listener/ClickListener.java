/*
 * Stand-in for the map SDK common layer's map click listener (renamed package "listener"): told
 * the map position of a tap.
 */
package listener;

import com.didi.common.map.model.LatLng;

public interface ClickListener {
    void onClick(LatLng latLng);
}
