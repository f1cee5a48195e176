/*
 * Checks each location against jolt warning data supplied by updateWarnState and forwards hits to
 * the jolt listener. onData turns the point into a GeoLocation and posts the check.
 * DateUtils2.checkWarn therefore runs later, with the shared monitor context and whatever warning
 * state is set at that time.
 */
package com.didichuxing.tracklib.checker.location;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

import jolt.DateUtils2;
import runtime.JoltWarnListener;

public class JoltWarnChecker extends DelegatingLocationChecker {

    private int warnType;
    private String alertId;
    private Map<String, List<DrivingWarnData>> warnDataByType;
    private BicycleMonitorContext monitorContext;

    public JoltWarnChecker(CheckerConfig config, JoltWarnListener delegate) {
        super(delegate);
        this.config = config;
        // One monitor context is created per checker, and the same instance is passed to every
        // posted check.
        monitorContext = new BicycleMonitorContext();
    }

    @NonNull
    @Override
    protected ConfigType getConfigType() {
        return ConfigType.JOLT;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int getLevel() {
        return 4;
    }

    @Override
    public void onData(@NonNull final Location subject) {
        final GeoLocation geoLocation = GeoLocation.builder().latitude(subject.getLatitude())
                .longitude(subject.getLongitude()).timeStamp(subject.getTimeStamp()).build();
        post(new Runnable() {
            @Override
            public void run() {
                boolean flag = DateUtils2.checkWarn(geoLocation, monitorContext, warnDataByType);
                if(flag){
                    // On a hit, the context's last alert geo and last warn type go to the delegate
                    // through the inherited onJoltWarn. They are sent together with the alert id
                    // and warn type from updateWarnState.
                    onJoltWarn(monitorContext.getLastAlertGeo(), alertId, warnType, monitorContext.getLastWarnType());
                }
            }
        });
    }

    /**
     * A check already posted reads whichever values are set when it runs, not those current at its
     * onData call.
     */
    public void updateWarnState(int warnType, String alertId, Map<String, List<DrivingWarnData>> warnDataByType){
        this.warnType = warnType;
        this.alertId = alertId;
        this.warnDataByType = warnDataByType;
    }
}
