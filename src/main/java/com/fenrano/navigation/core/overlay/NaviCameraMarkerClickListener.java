/*
 * Ties one camera and its overlay to a marker click, so the static
 * CameraDisplayV2.dispatchMarkerClick receives both together with the clicked marker.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.map.DidiMap;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

/**
 * 将标记点击连同相机对象转发给 {@link CameraDisplayV2}。
 */
public final class NaviCameraMarkerClickListener implements DidiMap.m_2 {
    public final CameraDisplayV2 overlay;
    public final INaviCamera camera;

    public NaviCameraMarkerClickListener(CameraDisplayV2 overlay, INaviCamera camera) {
        this.overlay = overlay;
        this.camera = camera;
    }

    @Override
    public final boolean onMarkerClick(com.didi.map.outer.model.o_2 uiMarker) {
        return CameraDisplayV2.dispatchMarkerClick(overlay, camera, uiMarker);
    }
}
