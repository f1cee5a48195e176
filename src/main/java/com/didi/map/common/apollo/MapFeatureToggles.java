/*
 * Holds process-wide feature flags, most of which are read once in the static initializer from two
 * remote-config keys when the class is first loaded, so later config changes are not picked up by
 * these fields. isEnabled combines a fixed base flag with the runtime switch written by
 * setEnabled. isApolloNavEnabled asks the BiometricVerifier singleton's config on every call.
 */
package com.didi.map.common.apollo;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

import navconfig.BiometricVerifier;

/**
 * Map feature toggles
 */
public class MapFeatureToggles {
    private static boolean baseEnabled = true;
    private static boolean enabled = true;
    private static boolean trafficBarEnabled = false;

    private static boolean speedometerEnabled = false;

    /**
     * speed threshold
     */
    private static int minorThreshold = 5;
    private static int majorThreshold = 10;
    private static int upgradeDuration = 5;

    static {
        // Each flag keeps its field default unless the object returned for the key is non-null,
        // its a() check passes and c() yields non-null; the "enable" value must then equal 1.
        k trafficBarToggle = a_2.f("map_driver_google_trafficbar_AB");
        if (trafficBarToggle != null && trafficBarToggle.a()) {
            i params = trafficBarToggle.c();
            if (params != null) {
                trafficBarEnabled = params.b("enable", 0) == 1;
            }
        }
        k speedToggle = a_2.f("map_driver_google_nav_speedometer_AB");
        if (speedToggle != null && speedToggle.a()) {
            i params = speedToggle.c();
            if (params != null) {
                speedometerEnabled = params.b("enable", 0) == 1;
                // The fallback passed for each threshold matches its field default: 5, 10 and 5.
                minorThreshold = params.b("minor_threshold", 5);
                majorThreshold = params.b("major_threshold", 10);
                upgradeDuration = params.b("upgrade_duration", 5);
            }
        }
    }

    /**
     * 是否开启
     *
     * @return true,已开启
     */
    public static boolean isEnabled() {
        // baseEnabled is only ever set at its declaration, so in practice the result follows the
        // last setEnabled value.
        return baseEnabled && enabled;
    }

    /**
     * Is traffic bar enabled
     *
     * @return true,Enabled
     */
    public static boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public static boolean isApolloNavEnabled() {
        return BiometricVerifier.getInstance().getConfig().isNavEnabled();
    }

    /**
     * @param enabled 设置是否开启
     */
    public static void setEnabled(boolean enabled) {
        MapFeatureToggles.enabled = enabled;
    }
}
