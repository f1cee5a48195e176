/*
 * Switches whose answer is worked out from the other switches of the same set (the fallback set
 * PrivacySdk.init builds hands itself in). B follows the agreement switch C; L and S hold only
 * while C holds and the withdrawal switch T does not.
 */
package com.didiglobal.privacysdk;

public final class SwitchDefaults {
    private SwitchDefaults() {
    }

    public static boolean isSwitchB(FeatureSwitches switches) {
        return switches.isSwitchC();
    }

    public static boolean isSwitchL(FeatureSwitches switches) {
        return switches.isSwitchC() && !switches.isSwitchT();
    }

    public static boolean isSwitchS(FeatureSwitches switches) {
        return switches.isSwitchC() && !switches.isSwitchT();
    }
}
