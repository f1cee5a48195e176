/*
 * Stand-in for the map SDK common layer's map-point listener under the one-word package the first
 * commit names (maplistener; the maker's map SDK, not available): told a map point (the
 * navigation helper registers it with h for the map coming to rest, removes it with E). No view
 * takes touches here, so none is reported.
 */
package maplistener;

import com.didi.common.map.model.LatLng;

public interface MapLatLngListener {
    void onLatLng(LatLng latLng);
}
