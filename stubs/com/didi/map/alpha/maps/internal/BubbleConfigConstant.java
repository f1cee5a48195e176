/*
 * Stand-in for BubbleConfigConstant of the maker's map SDK (com.didi.map.alpha.maps.internal,
 * not available): the z-order and priority of each kind of navigation bubble. The SDK's values
 * are not known; these keep its order: icons under bubbles, camera bubbles on top; a higher
 * priority wins a collision.
 */
package com.didi.map.alpha.maps.internal;

public final class BubbleConfigConstant {
    private BubbleConfigConstant() {
    }

    public static final int TRAFFIC_ICON_INDEX = 10;
    public static final int CAMERA_ICON_INDEX = 11;
    public static final int TRAFFIC_REGULATION_ZINDEX = 20;
    public static final int CONGESTION_BUBBLE_ZINDEX = 21;
    public static final int RISKHINT_BUBBLE_ZINDEX = 22;
    public static final int HAWKEYE_BUBBLE_ZINDEX = 23;
    public static final int CAMERA_BUBBLE_ZINDEX = 24;

    public static final int TRAFFIC_ICON_PRIORITY = 100;
    public static final int CAMERA_ICON_PRIORITY = 110;
    public static final int AVOIDJAM_BUBBLE_PRIORITY = 200;
    public static final int RISKHINT_BUUBLE_PRIORITY = 210;
    public static final int HAWKEYE_BUBBLE_PRIORITY = 220;
    public static final int CAMERA_BUBBLE_PRIORITY = 230;
}
