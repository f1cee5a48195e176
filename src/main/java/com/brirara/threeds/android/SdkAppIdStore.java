/*
 * Keeps one random UUID per app version code in shared preferences and returns it as the SDK app
 * ID. getAppId builds the key from the installed version code and returns the stored value if one
 * exists. Otherwise it generates and saves a new UUID, so the ID changes whenever the version code
 * changes.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.UUID;

import org.emvco.threeds.core.exceptions.SDKRuntimeException;

/**
 * This class stores and reads SDK App Id using {@link SharedPreferences}.
 */
final class SdkAppIdStore {
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Example: version code 42 gives the key "SdkAppId-42".
     */
    private final String keyPrefix = "SdkAppId-";

    private String getStoredValue(final String key) {
        return preferences.getString(key, null);
    }

    private void storeValue(final String key, final String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next read already returns the new UUID.
        editor.apply();
    }

    /**
     * Returns the SDK App ID stored for the current version code of the application,
     * generating and storing a new one if none exists yet.
     *
     * @return uuid
     * @throws SDKRuntimeException if {@link SdkAppIdStore#context}'s package name not found
     */
    String getAppId() {
        String uuid = null;
        try {
            String packageName = context.getPackageName();
            String versionCode = String.valueOf(AssitHookUtil.getPackageInfo(context.getPackageManager(), packageName, 0).versionCode);
            String key = keyPrefix + versionCode;
            uuid = getStoredValue(key);
            if (uuid == null) {
                uuid = generateUuid();
                storeValue(key, uuid);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Error error = Error.GENERIC_SDK_ERROR;
            // A failed package lookup is rethrown unchecked, carrying the generic SDK error's
            // description and code.
            throw new SDKRuntimeException(error.getDescription(), error.getCode(), e);
        }
        return uuid;
    }

    SdkAppIdStore(final Context context) {
        this.context = context;
        this.preferences = ActivityUtils.getAppPreferences(context);
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
