package com.didiglobal.driver.core.support.config;

import com.didichuxing.driver.sdk.storage.BasePreferenceStorage;

/**
 * The driver's profile as the login answer gives it (name, city, company, licence, car type,
 * cooperation mode, business id, photo URL, role), written into the "driver_info" preferences
 * that DriverInfoConfig reads.
 */
public final class DriverPreferences extends BasePreferenceStorage {

    private static final DriverPreferences INSTANCE = new DriverPreferences();

    private DriverPreferences() {
    }

    public static DriverPreferences getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getName() {
        return "driver_info";
    }
}
