/*
 * The driver's settings: getRole is the role the long connection introduces the driver with, the
 * one login stores under "driver_role" (0 before any login stored one).
 */
package com.didiglobal.driver.core.support.config;

public class DriverConfig {

    private static final DriverConfig INSTANCE = new DriverConfig();

    private DriverConfig() {
    }

    public static DriverConfig getInstance() {
        return INSTANCE;
    }

    public int getRole() {
        return DriverPreferences.getInstance().getInt2("driver_role", 0);
    }
}
