/*
 * Exposes three boolean switches for common driver-map behaviour from one remote key. The
 * singleton is built on the first getInstance call, and init runs right after. initParams turns
 * each integer parameter into a boolean, and each is-getter returns the stored value, which is
 * false until initParams has run.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class DriverMapCommonApollo extends BaseApollo {

    private static DriverMapCommonApollo sInstance = null;

    /**
     * This field is public as well as being behind isEnableSpeedLimitTrack, so callers can read or
     * overwrite it directly.
     */
    public boolean enableSpeedLimitTrack = false;
    private boolean broadOrderPaddingOpt = false;

    /**
     * 隧道惯导修复
     */
    private boolean tunnelInertialFix = false;

    private DriverMapCommonApollo() {

    }

    public static DriverMapCommonApollo getInstance() {
        if (sInstance == null) {
            sInstance = new DriverMapCommonApollo();
            sInstance.init();
        }
        return sInstance;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_common_param_toggle";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Only the exact integer 1 counts as on; 0, 2 or any other value gives false.
        enableSpeedLimitTrack = params.b("speed_limit_track_2", 0) == 1;
        broadOrderPaddingOpt = params.b("broad_order_padding", 0) == 1;
        tunnelInertialFix = params.b("tunnel_inertial_fix", 0) == 1;
    }


    public boolean isEnableSpeedLimitTrack() {
        return enableSpeedLimitTrack;
    }

    /**
     * 是否开启播报订单上下左右留白
     */
    public boolean isBroadOrderPaddingOpt() {
        return broadOrderPaddingOpt;
    }

    /**
     * 使能隧道惯导修复开关
     */
    public boolean isTunnelInertialFix() {
        return tunnelInertialFix;
    }
}
