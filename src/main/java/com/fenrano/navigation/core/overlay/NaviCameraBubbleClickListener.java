/*
 * Ties one camera and its overlay to a bubble click, routing it to
 * CameraDisplayV2.dispatchBubbleClick rather than the marker handler.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.map.DidiMap;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

/**
 * 将标记点击连同相机对象转发给 {@link CameraDisplayV2}。
 */
public final class NaviCameraBubbleClickListener implements DidiMap.m_2 {
    public final CameraDisplayV2 overlay;
    public final INaviCamera camera;

    public NaviCameraBubbleClickListener(CameraDisplayV2 overlay, INaviCamera camera) {
        this.overlay = overlay;
        this.camera = camera;
    }

    @Override
    public final boolean onMarkerClick(com.didi.map.outer.model.o_2 uiMarker) {
        return CameraDisplayV2.dispatchBubbleClick(overlay, camera, uiMarker);
    }
}
