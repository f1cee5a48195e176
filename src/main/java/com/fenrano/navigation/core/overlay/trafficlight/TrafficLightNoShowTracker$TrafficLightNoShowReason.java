/*
 * Integer codes for why a traffic light is not shown, with -1 meaning the case is not reported.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation itself is dropped at compile time and only the constants
 * remain in use.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TrafficLightNoShowTracker$TrafficLightNoShowReason {
    //不上报
    int NOT_REPORT = -1;
    int APOLLO = 0;
    //等待红色状态
    int WAIT_RED = 1;
    int OTHER = 2;
    int INFO_EMPTY = 3;
    int NO_FIT = 4;
    //过期
    int EXPIRE = 5;
    //无效的方向类型
    int INVALID_DIRECT = 6;
    int MULTI_WINDOW = 99;
}
