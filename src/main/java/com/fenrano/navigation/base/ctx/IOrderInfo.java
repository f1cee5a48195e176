/*
 * The order a navigation session runs for; an empty or null order id means navigation without an
 * order.
 */
package com.fenrano.navigation.base.ctx;

public interface IOrderInfo {
    String getOrderId();
}
