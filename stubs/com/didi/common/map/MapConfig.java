/*
 * Stand-in for the map SDK's global configuration (com.didi.common.map.MapConfig): only the switch
 * that its callers read. The heading code asks it whether to prefer the rotation-vector sensor;
 * the SDK's default is to prefer it, falling back to the orientation sensor when the device lacks
 * one.
 */
package com.didi.common.map;

public final class MapConfig {
    private MapConfig() {
    }

    public static boolean useRotationVector() {
        return true;
    }
}
