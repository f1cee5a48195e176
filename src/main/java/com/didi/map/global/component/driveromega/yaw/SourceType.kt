/*
 * Six constants whose Int codes, 0 to 5, match their declaration order.
 */
package com.didi.map.global.component.driveromega.yaw

enum class SourceType(val code: Int) {
    NEW_ROUTE(0),

    STOP_NAV(1),

    REJECT(2),

    BACK_ROUTE(3),

    /**
     * 到达
     */
    ARRIVE(4),

    OUT_ROUTE(5);
}
