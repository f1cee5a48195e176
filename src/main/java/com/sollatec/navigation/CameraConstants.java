/*
 * Bubble type codes from getBubbleType that choose between a point icon and an interval bubble.
 */
package com.sollatec.navigation;

public final class CameraConstants {

    /**
     * type=0 默认点坐标
     */
    public static final int BUBBLE_TYPE_POINT = 0;
    /**
     * type=1 区间
     */
    public static final int BUBBLE_TYPE_INTERVAL = 1;
}
