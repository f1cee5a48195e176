/*
 * Maps the reporter role to its numeric code, which getSource returns: passenger 1 and driver 2.
 */
package com.didi.map.sdk.trafficreport;

/**
 * 指定上报者来源
 */
public enum ITrafficReportDelegate$ReportSource {
    //乘客
    PASSENGER(1),
    //司机
    DRIVER(2);

    private ITrafficReportDelegate$ReportSource(int source) {
        this.source = source;
    }

    private final int source;

    public int getSource() {
        return source;
    }
}
