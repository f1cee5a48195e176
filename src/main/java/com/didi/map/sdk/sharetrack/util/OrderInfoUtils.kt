/*
 * Null-safe checks of an order's status code against the values 1 and 4. A null order gives false.
 */
package com.didi.map.sdk.sharetrack.util

import com.didi.map.sdk.sharetrack.entity.OrderInfo

object OrderInfoUtils {

    @JvmStatic
    fun isOrderStatusOne(orderInfo: OrderInfo?): Boolean {
        return orderInfo != null && orderInfo.orderStatus == 1
    }

    @JvmStatic
    fun isOrderStatusFour(orderInfo: OrderInfo?): Boolean {
        return orderInfo != null && orderInfo.orderStatus == 4
    }
}
