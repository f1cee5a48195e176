/*
 * The country code the driver chose, as the login SDK keeps it; empty before the login SDK is set
 * up. NetworkInit prefers it to the locale's country code.
 */
package com.garvidor.didi.util;

import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;

public class CountryCodeUtil {

    public static String getCustomCountryCode() {
        return DriverLoginHelper.getInstance().getLoginCountry();
    }
}
