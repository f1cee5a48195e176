/*
 * Holds the basic, user-side fields of a traffic report (location, source, user ID, didiVersion,
 * order ID, scene type and token) as an immutable Serializable value. It is filled field by field
 * from its nested Builder and is passed with EventDetailParam to ReportPresenter.submitReport.
 */
package com.didi.map.sdk.trafficreport.view.secondary.model;

import com.didi.common.map.model.LatLng;

import java.io.Serializable;

public class EventBasicParam implements Serializable {
    private final LatLng latLng;
    private final int source;
    private final long userID;
    private final String didiVersion;
    private final String orderId;
    private final int sceneType;
    private final String token;

    /**
     * Copies every Builder field exactly once. No setters exist, so the instance never changes
     * afterwards, and later edits to the same Builder do not reach it.
     */
    public EventBasicParam(Builder builder) {
        latLng = builder.latLng;
        source = builder.source;
        userID = builder.userID;
        didiVersion = builder.didiVersion;
        orderId = builder.orderId;
        sceneType = builder.sceneType;
        token = builder.token;
    }

    public String getDidiVersion() {
        return didiVersion;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public int getSource() {
        return source;
    }

    public long getUserID() {
        return userID;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getToken() {
        return token;
    }


    public static class Builder {
        private LatLng latLng;
        private int source;
        private long userID;
        private String didiVersion;
        private String orderId;
        private int sceneType;
        private String token;

        public Builder() {

        }
    }
}
