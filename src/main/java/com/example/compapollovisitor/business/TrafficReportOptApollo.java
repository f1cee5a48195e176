/*
 * Exposes a traffic-report optimisation switch and an auto-report time from one remote key. The
 * lazy singleton runs init once when it is created. initParams replaces the defaults false and 10,
 * and the getters return the stored values.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

/**
 * 路况上报, 生面板策略优化
 */
public class TrafficReportOptApollo extends BaseApollo {

    private boolean optimizeEnabled = false;
    private int autoReportTime = 10;

    private static TrafficReportOptApollo sInstance = null;

    private TrafficReportOptApollo() {

    }

    public static TrafficReportOptApollo getInstance() {
        if (sInstance == null) {
            sInstance = new TrafficReportOptApollo();
            sInstance.init();
        }
        return sInstance;
    }

    @Override
    protected String getKey() {
        return "global_map_traffic_report_opt_AB";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
        optimizeEnabled = params.b("opt_enable", 0) == 1;
        // No range check is applied here, so zero or negative values pass through unchanged to
        // getAutoReportTime.
        autoReportTime = params.b("auto_report_time", 10);
    }


    /**
     * 路况上报优化-Apollo开关
     */
    public boolean isOptimizeEnabled() {
        return optimizeEnabled;
    }

    /**
     * 路况上报-生命周期时间
     */
    public int getAutoReportTime() {
        return autoReportTime;
    }
}
