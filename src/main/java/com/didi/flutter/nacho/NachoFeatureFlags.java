/*
 * Lazily created singleton exposing two boolean switches.
 */
package com.didi.flutter.nacho;

public class NachoFeatureFlags {

    private static NachoFeatureFlags sInstance = null;

    private NachoFeatureFlags() {

    }

    public static NachoFeatureFlags getInstance() {
        if (sInstance == null) {
            sInstance = new NachoFeatureFlags();
        }
        return sInstance;
    }

    public boolean isNativeCrashFixEnabled() {
        // Each call passes a key and a default of false to a_2.g and reads a() on the result. It
        // returns false when the result is null, and nothing is cached between calls.
        com.didichuxing.apollo.sdk.k toggle =
                com.didichuxing.apollo.sdk.a_2.g("global_driver_nacho_fix_native_crash_ab", false);
        return toggle != null && toggle.a();
    }

    /**
     * Nacho FlutterView Autofill 防护关闭开关。
     *
     * @return {@code true} 表示关闭 autofill 防护；{@code false} 表示执行防护。
     */
    public boolean isAutofillGuardDisabled() {
        // Same pattern as above; true turns the autofill guard off.
        com.didichuxing.apollo.sdk.k toggle =
                com.didichuxing.apollo.sdk.a_2.g("disable_global_driver_nacho_flutterview_autofill_guard", false);
        return toggle != null && toggle.a();
    }

}
