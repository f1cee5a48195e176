/*
 * Checks how MarketingSceneFactory resolves the cashier_pay_success_scene alias: MX gets a scene
 * id and BR gets an empty string. Turning on the Fintech_native_resource_test Apollo toggle
 * switches MX to a different id.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didi.payment.marketing.args.MarketingSceneFactory;
import com.didichuxing.apollo.sdk.ApolloClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySuccessSceneServiceTest {

    @Test
    public void theCashierSceneAliasGivesMexicoItsSceneIdAndBrazilNone() {
        assertEquals("343598030720", MarketingSceneFactory.obtainSceneId("cashier_pay_success_scene", "MX"));
        assertEquals("", MarketingSceneFactory.obtainSceneId("cashier_pay_success_scene", "BR"));

        ApolloClient.setToggle("Fintech_native_resource_test", true, null);
        try {
            assertEquals("343598131399", MarketingSceneFactory.obtainSceneId("cashier_pay_success_scene", "MX"));
        } finally {
            // Reset in finally so the toggle cannot leak into other tests, even when the assertion
            // fails.
            ApolloClient.setToggle("Fintech_native_resource_test", false, null);
        }
    }
}
