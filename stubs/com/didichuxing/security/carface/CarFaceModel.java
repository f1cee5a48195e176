/*
 * Stand-in for the maker's car-face detection model pack (com.didichuxing.security.carface,
 * absent): its model files and bundled resources are not in this build, so no resource is found
 * (-1) in it.
 */
package com.didichuxing.security.carface;

public final class CarFaceModel {
    private CarFaceModel() {
    }

    public static int getResourceId(String name) {
        return -1;
    }

    /** Whether the pack's model is on the device: it is not in this build. */
    public static boolean hasLocalModel() {
        return false;
    }
}
