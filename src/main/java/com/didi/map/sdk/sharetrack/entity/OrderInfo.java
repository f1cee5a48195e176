/*
 * The order that share-track and navigation tracing run for: its id, its stage in the trip and its
 * status code (1 and 4 are the states OrderInfoUtils tests for), and whether it is a car pool.
 * Set by whoever starts tracking.
 */
package com.didi.map.sdk.sharetrack.entity;

public class OrderInfo {
    private String orderId;
    private int orderStage;
    private int orderStatus;
    private boolean carPool;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /** Whether the order is a shared (car pool) ride. */
    public boolean isCarPool() {
        return carPool;
    }

    public void setCarPool(boolean carPool) {
        this.carPool = carPool;
    }
}
