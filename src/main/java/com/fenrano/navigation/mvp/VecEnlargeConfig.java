/*
 * Settings of the vector junction-enlargement view: visibleCorner, the rounded-corner ratio of its
 * visible area (between 0 and 1 exclusive to apply; 0, the default, leaves the map's own corner).
 */
package com.fenrano.navigation.mvp;

final class VecEnlargeConfig {
    static float visibleCorner = 0.0f;

    private VecEnlargeConfig() {
    }
}
