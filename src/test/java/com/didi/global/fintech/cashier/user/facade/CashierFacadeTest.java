/*
 * Checks in one pass what CashierFacade.init sets up. The ThemeType passed in must appear as the
 * matching ThemeEnum in ThemeManager. The payment bridge module must be registered with
 * FusionEngine under the name payment. The environment built afterwards must describe the 3DS
 * callback URL and the verify SDK version. Because the facade is a process-wide singleton, init
 * runs here with a fixed config before buildCashierEnv is called.
 */
package com.didi.global.fintech.cashier.user.facade;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum;
import com.didi.global.fintech.cashier.user.bridge.PaymentModule;
import com.didi.global.fintech.cashier.user.model.CashierEnv;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.didi.onehybrid.FusionEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cashier.theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierFacadeTest {

    @Test
    public void initAppliesTheThemeRegistersThePaymentModuleAndDescribesThe3dsEnvironment() {
        Application app = RuntimeEnvironment.getApplication();
        CashierFacade facade = CashierFacade.getInstance();

        // THEME_99_DRIVER is passed so the theme assertion can tell it apart from the THEME_99
        // used elsewhere in the tests.
        facade.init(app, ThemeType.THEME_99_DRIVER, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });

        assertEquals(ThemeEnum.THEME_99_DRIVER, ThemeManager.getTheme());
        // The module class is looked up by its registered name, so a different name in init would
        // make this return something other than PaymentModule.
        assertEquals(PaymentModule.class, FusionEngine.getModuleClass("payment"));
        CashierEnv env = facade.buildCashierEnv();
        assertEquals(app.getPackageName() + "://threeds/callback", env.getThird_party().getThreeds().getCallbackUrl());
        // The version is compared as an exact string.
        assertEquals("2.4", env.getThird_party_ability().getVerify_sdk_version());
    }
}
