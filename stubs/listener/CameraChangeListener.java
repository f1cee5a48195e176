/*
 * Stand-in for the map SDK common layer's camera listener (renamed package "listener"), which
 * MapLayerOptions.addCameraChangeListener takes: told the new camera each time the camera moves.
 */
package listener;

import com.didi.common.map.model.CameraPosition;

public interface CameraChangeListener {
    void onCameraChange(CameraPosition cameraPosition);
}
