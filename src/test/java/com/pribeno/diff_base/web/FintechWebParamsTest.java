/*
 * Asks the router for the IFintechWeb service and checks that its params map carries the common
 * web parameters, read from the session, locale and terminal proxies, plus two fixed values.
 */
package com.pribeno.diff_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;
import com.didi.payment.wallet_ui.web.IFintechWeb;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import router.UrlRouter;

// runs under the app's own application, whose session and location the common params are read from
@RunWith(RobolectricTestRunner.class)
public class FintechWebParamsTest {

    @Test
    public void webPagesGetTheCommonParamsThroughTheRouter() {
        // Drains tasks queued on the main looper before the router lookup.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        IFintechWeb web = UrlRouter.of(IFintechWeb.class).get();
        assertNotNull(web);
        Map<String, Object> params = web.params();
        String city = SessionInfoProxy.getInstance().getCityId();
        assertNotNull(city);
        // The same session city id must appear under all three keys.
        assertEquals(city, params.get("cityId"));
        assertEquals(city, params.get("city_id"));
        assertEquals(city, params.get("location_cityid"));
        assertEquals(LocaleInfoProxy.getInstance().getCountryCode(), params.get("location_country"));
        assertEquals(TerminalInfoProxy.getInstance().getTerminalId(), params.get("terminal_id"));
        // platform_type and os are constants, not read from any proxy.
        assertEquals("1", params.get("platform_type"));
        assertEquals("android", params.get("os"));
    }
}
