/*
 * Constants of the driver core that other modules probe for. flutter.appinfo.AppInfoProviderImpl
 * reads defaultValue to reach this class, then looks up getHomeVersionOmgField by reflection; no
 * home-page version is kept here, so that lookup fails and getHomeVersion answers 0.
 */
package com.didiglobal.driver.core;

public final class CommonConstants {
    public static final int defaultValue = 0;

    private CommonConstants() {
    }
}
