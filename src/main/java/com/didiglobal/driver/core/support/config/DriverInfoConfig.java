/*
 * The driver's profile as the servers last sent it (name, car type, cooperation mode, business
 * id, photo URL...), kept in the "driver_info" preferences of the application. getVersionCode is
 * the version of the stored profile; a missing value reads as the caller's default.
 */
package com.didiglobal.driver.core.support.config;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class DriverInfoConfig {

    private static final String NAME = "driver_info";
    private static volatile DriverInfoConfig instance;

    private DriverInfoConfig() {
    }

    public static DriverInfoConfig getInstance() {
        if (instance == null) {
            synchronized (DriverInfoConfig.class) {
                if (instance == null) {
                    instance = new DriverInfoConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return SharedPreferencesHookUtils.openPreferences(ActivityThread.currentApplication(), NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public int getVersionCode() {
        return getInt("version_code", 0);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
