/*
 * Carries the event-specific half of a traffic report: the event point, the report location name,
 * location type, secondary event type, a free remark and a trust type. It is an immutable
 * Serializable value filled through a fluent Builder, and ReportPresenter.submitReport takes it
 * alongside EventBasicParam.
 */
package com.didi.map.sdk.trafficreport.view.secondary.model;

import com.didi.common.map.model.LatLng;

import java.io.Serializable;

public class EventDetailParam  implements Serializable {
    private final LatLng eventPoint; //事件点，（经纬度）
    private final String reportLocName; //上报位置Name
    /**
     * Boxed Integer fields stay null until their setter is called, so a consumer can tell an unset
     * value from zero.
     */
    private final Integer locType;
    private final Integer eventSecType;
    private final String remark;
    private final Integer trustType;

    /**
     * Public, but Builder.build() is the path shown, and it passes the Builder itself here.
     */
    public EventDetailParam(Builder builder) {
        eventPoint = builder.eventPoint;
        reportLocName = builder.reportLocName;
        locType = builder.locType;
        eventSecType = builder.eventSecType;
        remark = builder.remark;
        trustType = builder.trustType;
    }

    public LatLng getEventPoint() {
        return eventPoint;
    }

    public Integer getEventSecType() {
        return eventSecType;
    }

    public Integer getLocType() {
        return locType;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportLocName() {
        return reportLocName;
    }

    public Integer getTrustType() {
        return trustType;
    }

    public static class Builder {
        private LatLng eventPoint; //事件点，（经纬度）
        private String reportLocName; //上报位置Name
        private Integer locType;
        private Integer eventSecType;
        private String remark;
        private Integer trustType;

        public Builder() {

        }

        public Builder setEventPoint(LatLng eventPoint) {
            this.eventPoint = eventPoint;
            return this;
        }

        /**
         * Takes a primitive int, so once this is called the field can no longer be null.
         */
        public Builder setEventSecType(int eventSecType) {
            this.eventSecType = eventSecType;
            return this;
        }

        public Builder setLocType(int locType) {
            this.locType = locType;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setReportLocName(String reportLocName) {
            this.reportLocName = reportLocName;
            return this;
        }

        /**
         * Unlike the other numeric setters, this one takes Integer, so null can be passed to leave
         * the trust type unset.
         */
        public Builder setTrustType(Integer trustType) {
            this.trustType = trustType;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current state. The Builder can be
         * reused, and later changes do not affect instances already built.
         */
        public EventDetailParam build() {
            return new EventDetailParam(this);
        }
    }

}
