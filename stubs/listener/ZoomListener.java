/*
 * Stand-in for the map SDK common layer's zoom listener (renamed package "listener"), which
 * MapLayerOptions.addOnCameraChangeListener takes: told each camera move as a CameraChangeEvent.
 */
package listener;

import com.didi.common.map.model.CameraChangeEvent;

public interface ZoomListener {
    void onCameraChange(CameraChangeEvent event);
}
