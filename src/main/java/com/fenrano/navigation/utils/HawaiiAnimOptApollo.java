/*
 * Reads one remote toggle when the single instance is built and exposes three navigation-animation
 * settings from it: an on/off flag, a traffic-light hide level and a turn distance. getInstance
 * returns the holder's instance, so the constructor runs only on first access, and later changes
 * to the toggle are never seen. If the toggle is null, its a() is false or its c() is null,
 * enabled is false and the other two keep their field defaults.
 */
package com.fenrano.navigation.utils;

import com.didi.common.map.util.DLog;

public class HawaiiAnimOptApollo {

    private static class InstanceHolder {
        static HawaiiAnimOptApollo instance = new HawaiiAnimOptApollo();
    }

    public static HawaiiAnimOptApollo getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTrafficLightHideLevel() {
        return trafficLightHideLevel;
    }

    public int getTurnDistance() {
        return turnDistance;
    }

    private boolean enabled = false;

    private int trafficLightHideLevel = 16;

    private int turnDistance = 15;

    /**
     * Field initializers run before this body, so 16 and 15 are already in place when c() is null
     * or a read throws. The reads go in order, so a throw keeps any values already assigned, such
     * as enabled.
     */
    private HawaiiAnimOptApollo() {
        com.didichuxing.apollo.sdk.k toggle2 = com.didichuxing.apollo.sdk.a_2.f("global_map_driver_d_lite_navi_animation_0615");

        if (toggle2 != null && toggle2.a()) {
            if (toggle2.c() != null) {
                try {
                    enabled = toggle2.c().b("enable", Integer.valueOf(0)).intValue() == 1;
                    trafficLightHideLevel = toggle2.c().b("android_traffic_light_hide_level", 16).intValue();
                    turnDistance = toggle2.c().b("android_turn_dis", 15).intValue();
                    DLog.d("HawaiiAnimOptApollo", "global_map_driver_d_lite_navi_animation_0615 allowed, " + enabled + ", " + trafficLightHideLevel + ", " + turnDistance);
                } catch (Exception e) {
                    DLog.d("HawaiiAnimOptApollo", " apllo exc: " + e.getMessage());
                }
            } else {
                enabled = false;
                DLog.d("HawaiiAnimOptApollo", "global_map_driver_d_lite_navi_animation_0615 allow but with error");
            }
        } else {
            enabled = false;
            DLog.d("HawaiiAnimOptApollo", "global_map_driver_d_lite_navi_animation_0615 not allow");
        }
    }
}
