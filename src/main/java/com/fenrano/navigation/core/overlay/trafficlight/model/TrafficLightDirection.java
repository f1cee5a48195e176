/*
 * Source-retained int constants that tag a traffic-light direction: unknown is 0, then straight,
 * left, right, U-turn and hard right are numbered 1 to 5.
 */
package com.fenrano.navigation.core.overlay.trafficlight.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TrafficLightDirection {
    /**
     * 未知
     */
    int TLD_UNKNOWN = 0x0;
    /**
     * 直行
     */
    int TLD_GO_STRAIGHT = 0x1;
    /**
     * 左转
     */
    int TLD_LEFT = 0x2;
    /**
     * 右转
     */
    int TLD_RIGHT = 0x3;
    /**
     * 掉头
     */
    int TLD_UTURN = 0x4;
    /**
     * 右后
     */
    int TLD_TURN_HARD_RIGHT = 0x5;
}
