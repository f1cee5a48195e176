/*
 * Configures the strategy of relocating to the car's position after a global yaw is rejected, all
 * from one remote key. The lazy singleton calls init when it is created, and initParams overwrites
 * the switch and three thresholds. The getters then combine or convert these values.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

/**
 * 在道路上行驶时，偏航与纠偏的优化策略云控: 全局偏航后拒绝后，用车到车重定位的策略
 */
public class YawRejectToCarLocApollo extends BaseApollo {

    public boolean enableTrack() {
        // Tracking needs both the switch and a positive timeThreshold, so a remote value of 0 or
        // below turns it off even when enable is 1.
        return optEnable && timeThreshold > 0;
    }

    public int getDisThreshold() {
        return disThreshold;
    }

    public long getDurationCheckYaw() {
        // Converts seconds to milliseconds, so the default 8 becomes 8000. The int is cast to long
        // before the multiplication, so large values do not overflow int.
        return (long) durationCheckYaw * 1000;
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }

    /**
     * 是否开预开关
     */
    private boolean optEnable = false;
    /**
     * 车到新位置的距离是否符合条件
     */
    private int disThreshold = 20;
    /**
     * 偏航后，持续轨迹点检验时长 s
     */
    private int durationCheckYaw = 8;
    /**
     * 是否走重定位的轨迹点检验时长
     */
    private int timeThreshold = 15;

    public static YawRejectToCarLocApollo getInstance() {
        if (sInstance == null) {
            sInstance = new YawRejectToCarLocApollo();
            sInstance.init();
        }
        return sInstance;
    }

    private static YawRejectToCarLocApollo sInstance = null;

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected String getKey() {
        return "global_map_yaw_rejact_2512_toggle";
    }

    @Override
    protected void initParams(@NonNull i params) {
        optEnable = params.b("enable", 0) == 1;
        durationCheckYaw = params.b("new_yaw_check_duration", 8);
        disThreshold = params.b("match_left_check_dis", 20);
        timeThreshold = params.b("yaw_all_check_duration", 15);
    }
    
    public boolean isOptEnable() {
        return optEnable;
    }
}
