/*
 * The driver's profile as the servers last sent it (name, car type, cooperation mode, business
 * id, photo URL...), kept in the "driver_info" preferences of the application. getVersionCode is
 * the version of the stored profile; a missing value reads as the caller's default. The values
 * go through DriverPreferences, which writes them, so both use the same store (the MMKV one when
 * the MMKV switch is on).
 */
package com.didiglobal.driver.core.support.config;

public class DriverInfoConfig {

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

    public String getString(String key, String defaultValue) {
        return DriverPreferences.getInstance().getString2(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return DriverPreferences.getInstance().getInt2(key, defaultValue);
    }

    public int getVersionCode() {
        return getInt("version_code", 0);
    }

    public void putString(String key, String value) {
        DriverPreferences.getInstance().putString2(key, value);
    }

    public void putInt(String key, int value) {
        DriverPreferences.getInstance().putInt2(key, value);
    }
}
