/*
 * The order that share-track and navigation tracing run for: its id, its stage in the trip and its
 * status code (1 and 4 are the states OrderInfoUtils tests for). Set by whoever starts tracking.
 */
package com.didi.map.sdk.sharetrack.entity;

public class OrderInfo {
    private String orderId;
    private int orderStage;
    private int orderStatus;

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
}
