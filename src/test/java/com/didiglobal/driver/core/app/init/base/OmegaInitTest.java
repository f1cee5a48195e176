package com.didiglobal.driver.core.app.init.base;

import static org.junit.Assert.assertEquals;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Omega's dialing country code is the calling code of the signed-in phone number from the login
 * SDK; before anyone signs in it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OmegaInitTest {

    /** Omega is static: later tests, whose events may come after their app is gone, get no app getters. */
    @After
    public void forgetTheAppGetters() {
        Omega.setGetUid(null);
        Omega.setGetPhone(null);
        Omega.setGetCityId(null);
        Omega.setCustomLocale(null);
        Omega.setGetDailingCountryCode(null);
    }

    @Test
    public void anEventCarriesTheLoginCallingCodeAsItsDialingCode() {
        OmegaInit.initOmega((DriverApplication) RuntimeEnvironment.getApplication());

        Omega.trackEvent("omega_init_test");

        List<Map<String, Object>> events = Omega.recentEvents();
        assertEquals("", events.get(events.size() - 1).get("dialing_code"));
    }
}
