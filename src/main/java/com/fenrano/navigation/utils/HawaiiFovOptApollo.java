/*
 * Holds the settings for the navigation field-of-view optimisation: whether it is on, plus turn,
 * U-turn, S-curve, missing-event and roundabout sub-options with their angle, distance and
 * map-level limits. getInstance creates one instance on first use and calls init. initParams is
 * the BaseApollo hook that copies the experiment parameters into the fields, and the getters
 * return those fields unchanged.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.NonNull;

import com.example.compapollovisitor.BaseApollo;

public class HawaiiFovOptApollo extends BaseApollo {

    private static HawaiiFovOptApollo instance;

    public static HawaiiFovOptApollo getInstance() {
        if (instance == null) {
            instance = new HawaiiFovOptApollo();
            instance.init();
        }
        return instance;
    }

    @Override
    protected String getKey() {
        return "global_map_d_hawaii_fov_opt_AB";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull com.didichuxing.apollo.sdk.i params) {
        HWLogWrapper.log("HawaiiOptimizeFovApollo", "initParams = " + params);

        // When enable is not 1, nothing else is read and every sub-option keeps its field default,
        // so all the is...Opt getters stay false.
        enabled = params.b("enable", 0).intValue() == 1;
        if (enabled) {
            turnOpt = params.b("turn_opt", 0).intValue() == 1;
            // Levels arrive as integers in tenths: 192 becomes 0.1F × 192, about 19.2.
            uTurnLevel = 0.1F * params.b("uTurnMaxLevel", 192).intValue();
            sRoadOpt = params.b("s_road_opt_0612", 0).intValue() == 1;
            // Angles and distances are stored as given, with no range check and no check that the
            // minimum is below the maximum.
            enterMinAngle = params.b("s_enter_min_angle", 20).intValue();
            enterMaxAngle = params.b("s_enter_max_angle", 135).intValue();
            exitAngle = params.b("s_exit_angle", 17).intValue();
            lackEventOpt = params.b("lack_event_opt", 0).intValue() == 1;
            lackEventAngleLimit = params.b("lack_event_angle_limit", 50).intValue();
            lackEventToleranceMeter = params.b("lack_event_tolerance_meter", 50).intValue();
            grandRoundRoadOpt = params.b("grandRoundRoad_opt", 0).intValue() == 1;
            // The same tenths scale applies: 188 gives about 18.8. Any result of 20 or more, such
            // as 205 giving 20.5, is replaced by 18.8.
            grandRoundRoadLevel = params.b("grandRoundRoad_level", 188).intValue() * 0.1F;
            // 等级不小于20时回落到18.8
            if(grandRoundRoadLevel >= 20.0F){
                grandRoundRoadLevel = 18.8F;
            }
        }
    }

    //是否开启视野等级优化
    private boolean enabled = false;

    //是否开启转向优化
    private boolean turnOpt = false;

    //掉头时的最大等级
    private float uTurnLevel = 19.2F;

    //是否S弯道优化
    private boolean sRoadOpt = false;

    //S弯道入口最小角度
    private int enterMinAngle = 20;

    //S弯道入口最大角度
    private int enterMaxAngle = 135;

    //S弯道出口角度
    private int exitAngle = 17;

    //是否缺事件优化
    private boolean lackEventOpt = false;

    //缺事件角度限制
    private int lackEventAngleLimit = 50;

    //缺事件误差距离，米
    private int lackEventToleranceMeter = 50;

    //是否环岛路优化
    private boolean grandRoundRoadOpt = false;

    //环岛路地图等级
    private float grandRoundRoadLevel = 19.2F;

    public float getUTurnLevel() {
        return uTurnLevel;
    }

    public int getExitAngle() {
        return exitAngle;
    }

    public int getEnterMaxAngle() {
        return enterMaxAngle;
    }

    public int getEnterMinAngle() {
        return enterMinAngle;
    }

    public int getLackEventAngleLimit() {
        return lackEventAngleLimit;
    }

    public int getLackEventToleranceMeter() {
        return lackEventToleranceMeter;
    }

    public float getGrandRoundRoadLevel() {
        return grandRoundRoadLevel;
    }

    public boolean isLackEventOpt() {
        return lackEventOpt;
    }

    public boolean isSRoadOpt() {
        return sRoadOpt;
    }

    public boolean isGrandRoundRoadOpt() {
        return grandRoundRoadOpt;
    }

    public boolean isTurnOpt() {
        return turnOpt;
    }

}
