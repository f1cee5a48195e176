/*
 * A speed camera (or other road-side camera) that the guidance engine reports ahead on the route:
 * its kind and bubble style, speed limit, remaining distance, position and route point, the group
 * it belongs to, and the camera it is fused with when two stand close enough to show as one.
 */
package com.fenrano.navigation.engine.core.camera;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;

public interface INaviCamera {
    /** Camera kind (see ICameraDisplay's kAccessoryCamera* values). */
    int getType();

    int getBubbleType();

    /** Speed limit in km/h, 0 when none applies. */
    int getSpeed();

    /** The speed-limit text shown on the camera's bubble. */
    String getDescribe();

    /** Distance from the car along the route, in metres. */
    int getDistance();

    void updateDistance(int distance);

    /** Key that identifies the camera across updates. */
    String getKey();

    int getGroupId();

    LatLng getLatLng();

    RGMapRoutePoint_t getRoutePoint();

    /** Whether this camera and the other can be shown fused as one. */
    boolean canFused(INaviCamera other);

    INaviCamera getFusionCamera();

    void setFusionCamera(INaviCamera camera);
}
