/*
 * Lists the camera modes, each carrying a fixed integer code in its public mode field.
 */
package com.didi.map.sdk.nav.car;

/**
 * Camera Mode.
 */
public enum CameraMode {
    NORTH_UP(1), // north up
    CAR_HEAD_UP(2), // head up
    OPERATING(3);

    public int mode;

    CameraMode(int mode) {
        this.mode = mode;
    }
}
