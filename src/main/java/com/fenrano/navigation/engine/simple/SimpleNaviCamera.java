/*
 * A camera known only from a speed-limit camera event: its kind, limit speed, position and text.
 * It has no route point, group or bubble style (0), its distance is whatever it was last updated
 * to, its key is made from its kind and position, and it is never fused with another camera.
 */
package com.fenrano.navigation.engine.simple;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;

public class SimpleNaviCamera implements INaviCamera {
    private final int type;
    private final int speed;
    private final LatLng latLng;
    private final String describe;
    private int distance;
    private INaviCamera fusionCamera;

    public SimpleNaviCamera(int type, int speed, LatLng latLng, String describe) {
        this.type = type;
        this.speed = speed;
        this.latLng = latLng;
        this.describe = describe;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getBubbleType() {
        return 0;
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public String getDescribe() {
        return describe;
    }

    @Override
    public int getDistance() {
        return distance;
    }

    @Override
    public void updateDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public String getKey() {
        return type + "_" + (latLng == null ? "" : latLng.latitude + "_" + latLng.longitude);
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public RGMapRoutePoint_t getRoutePoint() {
        return null;
    }

    @Override
    public boolean canFused(INaviCamera other) {
        return false;
    }

    @Override
    public INaviCamera getFusionCamera() {
        return fusionCamera;
    }

    @Override
    public void setFusionCamera(INaviCamera camera) {
        fusionCamera = camera;
    }
}
