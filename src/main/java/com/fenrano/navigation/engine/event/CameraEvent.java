/*
 * Cameras ahead on the route as the engine reports them: update type 0 adds cameras, 1 refreshes
 * them (distance, fusion) and 2 says the car has passed them.
 */
package com.fenrano.navigation.engine.event;

import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.util.List;

public class CameraEvent extends NaviEvent {

    private final int updateType;
    private final List<INaviCamera> cameras;

    public CameraEvent(int updateType, List<INaviCamera> cameras) {
        this.updateType = updateType;
        this.cameras = cameras;
    }

    public int getUpdateType() {
        return updateType;
    }

    public List<INaviCamera> getCameras() {
        return cameras;
    }

    @Override
    public String toString() {
        return "CameraEvent{updateType=" + updateType + ", cameras=" + cameras + '}';
    }
}
