/*
 * Static, process-wide holder for the privacy SDK's configuration and collaborators. init copies
 * the providers, tracker, reporter and flags from a PrivacyInitConfig into static fields, and the
 * getters read those fields back. The user-info getters delegate to the UserInfoProvider and
 * return an empty string when none was supplied. Agreement state is not kept here; it is read and
 * written through AccountUtils. Nothing except the field defaults exists until init runs, so
 * provider getters return null before that call.
 */
package com.didiglobal.privacysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import agreement.AccountUtils;

public class PrivacySdk {
    /**
     * Only copied from config.ready in init; this class never sets it on its own, so isReady
     * reports exactly what the caller passed.
     */
    private static boolean ready;
    private static int sdkVersion;
    /**
     * autoAgree and enableDialog stay false until init overwrites them with the config values.
     */
    private static boolean autoAgree = false;
    private static boolean enableDialog = false;
    private static String appName = "";
    /**
     * init never touches this field; it changes only through setStyle, so the default instance is
     * used until a caller replaces it.
     */
    private static PrivacyUiStyle style = new PrivacyUiStyle();
    private static EventTracker tracker;
    private static ReportLogger reporter;
    private static SwitchProvider switchProvider;
    private static UserInfoProvider infoProvider;
    /**
     * Filled once during init, either from the switch provider or from the built-in fallback, so
     * it is never null after init returns. Later changes in the provider are not picked up until
     * init runs again.
     */
    private static FeatureSwitches switches;
    private static AgreementCallback agreementCallback;
    /**
     * Public and mutable, so outside code can change these between calls, but every init call
     * overwrites them with the config values.
     */
    public static String partnerId = "";
    public static String countryCode = "";

    /**
     * Each user-info getter follows the same pattern: it reads the provider on every call and
     * returns "" rather than null when no provider was configured.
     */
    public static String getAccountKey() {
        UserInfoProvider p = getInfoProvider();
        return p != null ? p.getAccountKey() : "";
    }

    public static String getDeviceIdentity(Context context) {
        UserInfoProvider p = getInfoProvider();
        return p != null ? p.getDeviceIdentity(context) : "";
    }

    public static SwitchProvider getSwitchProvider() {
        return switchProvider;
    }

    public static String getChannel(Context context) {
        UserInfoProvider p = getInfoProvider();
        return p != null ? p.getChannel(context) : "";
    }

    public static ReportLogger getReporter() {
        return reporter;
    }

    public static UserInfoProvider getInfoProvider() {
        return infoProvider;
    }

    public static LawDialogOptions getDialogOptions() {
        return null;
    }

    public static String getPartnerId() {
        return partnerId;
    }

    public static String getAppName() {
        return appName;
    }

    public static PrivacyUiStyle getStyle() {
        return style;
    }

    public static SceneProvider getSceneProvider() {
        return null;
    }

    public static FeatureSwitches getSwitches() {
        return switches;
    }

    public static ComplianceChecker getCompliance() {
        return null;
    }

    public static EventTracker getTracker() {
        return tracker;
    }

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static String getUserToken() {
        UserInfoProvider p = getInfoProvider();
        return p != null ? p.getToken() : "";
    }

    public static String getUserId() {
        UserInfoProvider p = getInfoProvider();
        return p != null ? p.getUserId() : "";
    }

    public static AgreementCallback getAgreementCallback() {
        return agreementCallback;
    }

    public static void openPrivacyPage(Context context) {
        launchActivity(context, PrivacyActivity.class);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return AccountUtils.isPrivacyAgreed(context);
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * Must run before the getters are useful. switchProvider is assigned before it is queried, so
     * the switches lookup below sees the new provider. On a repeated init with no provider,
     * switches keeps the value from the earlier call, because it is reassigned only when a
     * provider exists or when it is still null.
     */
    public static void init(@NonNull PrivacyInitConfig config) {
        PrivacySdk.agreementCallback = config.agreementCallback;
        infoProvider = config.infoProvider;
        switchProvider = config.switchProvider;
        tracker = config.tracker;
        reporter = config.reporter;
        // A provider that returns null from getSwitches leaves switches null here, which sends
        // control to the fallback below.
        if (switchProvider != null) {
            switches = switchProvider.getSwitches();
        }
        // Fallback switches when no provider supplies them
        if (switches == null) {
            // Most fallback switches return a fixed constant. isSwitchB, isSwitchL and isSwitchS
            // pass this fallback object to SwitchDefaults, so their result depends on that helper.
            switches = new FeatureSwitches() {
                @Override
                public boolean isSwitchA() {
                    return false;
                }

                @Override
                public boolean isSwitchB() {
                    return SwitchDefaults.isSwitchB(this);
                }

                @Override
                public boolean isSwitchC() {
                    return false;
                }

                @Override
                public boolean isSwitchD() {
                    return false;
                }

                @Override
                public boolean isSwitchE() {
                    return false;
                }

                @Override
                public boolean isSwitchF() {
                    return true;
                }

                @Override
                public boolean isSwitchG() {
                    return true;
                }

                @Override
                public boolean isSwitchH() {
                    return false;
                }

                @Override
                public boolean isSwitchI() {
                    return false;
                }

                @Override
                public boolean isSwitchJ() {
                    return false;
                }

                @Override
                public boolean isSwitchK() {
                    return false;
                }

                @Override
                public boolean isSwitchL() {
                    return SwitchDefaults.isSwitchL(this);
                }

                @Override
                public boolean isSwitchM() {
                    return true;
                }

                @Override
                public boolean isSwitchN() {
                    return true;
                }

                @Override
                public boolean isSwitchO() {
                    return false;
                }

                @Override
                public boolean isSwitchP() {
                    return false;
                }

                @Override
                public boolean isSwitchQ() {
                    return false;
                }

                @Override
                public boolean isSwitchR() {
                    return false;
                }

                @Override
                public boolean isSwitchS() {
                    return SwitchDefaults.isSwitchS(this);
                }

                @Override
                public boolean isSwitchT() {
                    return false;
                }

                @Override
                public boolean isSwitchU() {
                    return true;
                }
            };
        }
        // These plain copies run after the switches are settled. A null string in the config is
        // stored as null and replaces the "" default.
        ready = config.ready;
        sdkVersion = config.sdkVersion;
        autoAgree = config.autoAgree;
        enableDialog = config.enableDialog;
        appName = config.appName;
        partnerId = config.partnerId;
        countryCode = config.countryCode;
    }

    /**
     * Builds an explicit intent for the given activity class and starts it from whatever context
     * the caller holds.
     */
    private static void launchActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Starting from a non-activity context requires a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isEnableDialog() {
        return enableDialog;
    }

    public static boolean isAutoAgree() {
        return autoAgree;
    }

    /**
     * Writes through to AccountUtils, which isPrivacyAgreed later reads, so both calls share the
     * same stored state.
     */
    public static void setPrivacyAgreed(Context context, boolean agree) {
        AccountUtils.setPrivacyAgreed(context, agree);
    }

    /**
     * Stored as given with no null check, so getStyle returns exactly this value, null included.
     */
    public static void setStyle(PrivacyUiStyle style) {
        PrivacySdk.style = style;
    }
}
