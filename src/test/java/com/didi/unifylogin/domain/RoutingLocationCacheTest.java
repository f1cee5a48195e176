/*
 * Saves domain key data that carries only a uid and a user country into the routing location
 * cache, then reads it back with the same context. Terminal id, location country and location city
 * are left unset on the saved data but come back filled from the login store singleton. For that
 * reason the store values are set before the save.
 */
package com.didi.unifylogin.domain;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.response.DomainKeyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoutingLocationCacheTest {

    @Test
    public void routeKeyWithoutTerminalOrLocationTakesThemFromTheLoginStore() {
        Context context = RuntimeEnvironment.getApplication();
        LoginStore.getInstance().setTerminalId("terminal-7");
        LoginStore.getInstance().setLocationCountry("BR");
        LoginStore.getInstance().setLocationCity("Sao Paulo");

        DomainKeyData data = new DomainKeyData();
        data.setUid("42");
        data.setUCountry("MX");
        RoutingLocationCache.getInstance().saveDomainKeyData(context, data);

        DomainKeyData cached = RoutingLocationCache.getInstance().getDomainKeyData(context);
        assertEquals("42", cached.getUid());
        assertEquals("MX", cached.getUCountry());
        // These three values come from the login store, not from the saved data.
        assertEquals("terminal-7", cached.getTerminalId());
        assertEquals("BR", cached.getLCountry());
        assertEquals("Sao Paulo", cached.getLCity());
    }
}
