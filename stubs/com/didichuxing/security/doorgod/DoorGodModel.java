/*
 * Stand-in for the maker's document (doorgod) detection model pack
 * (com.didichuxing.security.doorgod, absent): its model files and bundled resources are not in
 * this build, so no resource is found (-1) in it.
 */
package com.didichuxing.security.doorgod;

public final class DoorGodModel {
    private DoorGodModel() {
    }

    public static int getResourceId(String name) {
        return -1;
    }

    /** Whether the pack's model is on the device: it is not in this build. */
    public static boolean hasLocalModel() {
        return false;
    }
}
