package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.didi.payment.base.view.webview.PayBaseWebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

/*
 * In the Soda rider cashier an "open_url" action with a web link opens the app's own payment web
 * page (PayBaseWebActivity) on that link; the page must be one the manifest declares.
 * Own sandbox (instrumentedPackages): the cashier facade and its theme live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.user.facade",
        "com.didi.global.fintech.cashier.user.theme"})
public class SodaOpenUrlActionTest {

    @Test
    public void aWebLinkOpensThePaymentWebPageOnTheLink() {
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_GLOBAL_SODA_RIDER,
                new CashierConfig() {
                    public String getUid() { return "7"; }
                    public String getCityId() { return "52090100"; }
                    public String getLocale() { return "es-MX"; }
                    public String getToken() { return "token"; }
                    public String getDeviceId() { return "device"; }
                    public String getSUUID() { return "suuid"; }
                    public double getLat() { return 19.4; }
                    public double getLng() { return -99.1; }
                    public String getLanguage() { return "es-MX"; }
                    public String getCountry() { return "MX"; }
                    public String getUUID() { return "uuid"; }
                });
        // A start of a page the manifest does not declare fails, as it does on a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"open_url\",\"action_data\":{"
                + "\"url\":\"https://soda.example/pay/terms\"}}", CashierAction.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PayBaseWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://soda.example/pay/terms", started.getStringExtra("URL"));
    }
}
