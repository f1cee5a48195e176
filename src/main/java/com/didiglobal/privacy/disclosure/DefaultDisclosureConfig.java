/*
 * Supplies default disclosure settings that concrete configs inherit: agree and disagree labels
 * from string resources, -1 for the dark button backgrounds and default style, empty extras maps,
 * a plain PrivacyDisclosureDialog and per-type permission defaults.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class DefaultDisclosureConfig implements DisclosureConfig {

    @Override
    public String getAgreeText(Context context) {
        // A null context yields an empty label instead of a resource lookup.
        if (context == null) {
            return "";
        }

        return context.getResources().getString(R.string.GRider_transformation_Agree_JFdp);
    }

    @Override
    public String getDisagreeText(Context context) {
        if (context == null) {
            return "";
        }

        return context.getResources().getString(R.string.GRider_transformation_Not_yet_rroA);
    }

    /**
     * -1 makes PrivacyDisclosureDriverDialog keep its light button backgrounds in dark mode.
     */
    @Override
    public int getDarkPositiveButtonBackground() {
        return -1;
    }

    @Override
    public int getDarkNegativeButtonBackground() {
        return -1;
    }

    /**
     * A new empty map is returned on every call, so callers can add to it without sharing state.
     */
    @Override
    public Map<String, Integer> getIntegerExtras() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getOptionalStrings() {
        // Unlike the extras maps this returns null, so callers must check before use.
        return null;
    }

    @Override
    public Map<String, String> getStringExtras() {
        return new HashMap<>();
    }

    /**
     * Subclasses can override this to show a different dialog type.
     */
    public PrivacyDisclosureBaseDialog createDialog() {
        return new PrivacyDisclosureDialog();
    }

    public int getDefaultStyle() {
        return -1;
    }

    public Map<String, Boolean> getDefaultPermissionSettings() {
        Map<String, Boolean> defaultPermissionSettings = new HashMap<>();
        // A new map is built on each call, with LOCATION, READ_CONTACTS and RECORD_AUDIO set to
        // true and the rest to false; any type not listed here has no entry, so get returns null
        // for it.
        defaultPermissionSettings.put(PrivacyTypeEnum.LOCATION.getTypeId(), true);
        defaultPermissionSettings.put(PrivacyTypeEnum.READ_CONTACTS.getTypeId(), true);
        defaultPermissionSettings.put(PrivacyTypeEnum.ALBUM.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.CAMERA.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.RECORD_AUDIO.getTypeId(), true);
        defaultPermissionSettings.put(PrivacyTypeEnum.BLUETOOTH.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.CALENDER.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.PHONE_STATE.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.READ_EXTERNAL_STORAGE.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.FOOD_LOCATION.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.FOOD_ALBUM.getTypeId(), false);
        defaultPermissionSettings.put(PrivacyTypeEnum.FOOD_CAMERA.getTypeId(), false);
        return defaultPermissionSettings;
    }
}
