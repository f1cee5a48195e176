/*
 * Stand-in for the map SDK common layer's camera listener under the one-word package the first
 * commit names (maplistener; the maker's map SDK, not available): told each camera position
 * (minified form) of the common map, which registers it with f and removes it with D. It is also
 * a listener.CameraChangeListener: a full camera position handed to it goes on in minified form.
 */
package maplistener;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.b_2;

public interface CameraChangeListener extends l2.b_2, listener.CameraChangeListener {
    void onCameraChange(b_2 cameraPosition);

    @Override
    default void onCameraChange(CameraPosition cameraPosition) {
        onCameraChange(new b_2(cameraPosition));
    }

    @Override
    default void a(b_2 camera) {
        onCameraChange(camera);
    }
}
