/*
 * Holds the disclosure config the dialogs read (the driver config unless one is set).
 */
package com.didiglobal.privacy.disclosure;

public class LocationConfigHolder {

    private static volatile DefaultDisclosureConfig config = new DriverDisclosureConfig();

    public static DefaultDisclosureConfig getConfig() {
        return config;
    }

    public static void setConfig(DefaultDisclosureConfig config) {
        LocationConfigHolder.config = config;
    }
}
