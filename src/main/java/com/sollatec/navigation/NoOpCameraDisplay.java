/*
 * Provides a camera display that accepts every call and draws nothing. It can stand wherever an
 * ICameraDisplay is needed but no camera markers should appear. The one exception is
 * setOnBubbleClickListener, which still registers the listener through the shared binder, the same
 * way the drawing display does. The map passed to the constructor is only stored. The other
 * methods return at once, ignoring their arguments, whether lists, cameras, markers or flags.
 */
package com.sollatec.navigation;

import com.didi.common.map.MapLayerOptions;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.core.overlay.CameraBubbleBinder;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.core.overlay.ICameraDisplay;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.util.List;

public class NoOpCameraDisplay implements ICameraDisplay {

    private final MapLayerOptions map;

    public NoOpCameraDisplay(MapLayerOptions map){
        this.map = map;
    }

    @Override
    public void addCamera(List<INaviCamera> naviCameraList) {

    }

    @Override
    public void removeCamera(INaviCamera cameraItem) {

    }

    @Override
    public void clearCamera() {

    }

    @Override
    public void setVisibleCamera(boolean isVisible) {

    }

    @Override
    public void setNavState(boolean navState) {

    }

    @Override
    public void handleCollide() {

    }

    @Override
    public void addExternalCollideMarker(o_2 marker) {

    }

    @Override
    public void removeExternalCollideMarker(o_2 marker) {

    }

    @Override
    public void setOnBubbleClickListener(ICameraBubbleClickListener listener) {
        // The listener is bound exactly as in the drawing display, so click wiring behaves the
        // same even though no bubbles exist.
        CameraBubbleBinder.bindCameraBubble(this, listener);
    }

    @Override
    public void toggleCameraDayNight(boolean isNight) {

    }

    @Override
    public void onDestroy() {

    }
}
