/*
 * The order that share-track and navigation tracing run for: its id, its stage in the trip and its
 * status code (1 and 4 are the states OrderInfoUtils tests for), and whether it is a car pool.
 * Set by whoever starts tracking. The route fetcher (RouteFetcherManager) also sends the driver
 * (id, ticket), the business (type, group, app version), the place (country, start and end city,
 * language), the travel mode and whether highways are avoided. The AOI helper (app.aoi) reads the
 * order id, status and driver id under the short names h(), i() and j().
 */
package com.didi.map.sdk.sharetrack.entity;

import com.didi.map.sdk.proto.driver_gl.TravelMode;

public class OrderInfo {
    private String orderId;
    private int orderStage;
    private int orderStatus;
    private boolean carPool;
    private String ticket;
    private String driverId;
    private TravelMode travelMode;
    private int bizType;
    private int bizGroup;
    private String didiVersion;
    private String countryId;
    private int startCityId;
    private int endCityId;
    private String lang;
    private boolean avoidHighway;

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

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public TravelMode getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizGroup() {
        return bizGroup;
    }

    public void setBizGroup(int bizGroup) {
        this.bizGroup = bizGroup;
    }

    public String getDidiVersion() {
        return didiVersion;
    }

    public void setDidiVersion(String didiVersion) {
        this.didiVersion = didiVersion;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public int getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(int startCityId) {
        this.startCityId = startCityId;
    }

    public int getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(int endCityId) {
        this.endCityId = endCityId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isAvoidHighway() {
        return avoidHighway;
    }

    public void setAvoidHighway(boolean avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    /** The order id (AoiStyleHelper's name). */
    public String h() {
        return orderId;
    }

    /** The order status (AoiStyleHelper's name). */
    public int i() {
        return orderStatus;
    }

    /** The driver id (AoiStyleHelper's name). */
    public String j() {
        return driverId;
    }
}
