/*
 * Checks that ServerConfigProvider serves whatever ServerConfig holds. After an update with two
 * data keys, it reports size 2, returns a key's value, and builds its name from
 * license_agreement_url plus an appID query. After clear it is empty, lookups return null, and its
 * name falls back to another base address.
 */
package com.didiglobal.driver.core.support.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigProviderTest {

    @Test
    public void servesTheStoredConfigAndItsAgreementAddress() throws Exception {
        ServerConfigProvider provider = new ServerConfigProvider();
        String content = "{\"errno\":0,\"data\":{\"license_agreement_url\":\"https://legal.example/terms\","
                + "\"quick_reg_url\":\"https://reg.example/\"}}";
        // The same content is passed both as raw text and as parsed JSON.
        ServerConfig.getInstance().update(content, new JSONObject(content));

        // Two counts the keys under data; errno is not among them.
        assertEquals(2, provider.size());
        assertEquals("https://reg.example/", provider.lookup("quick_reg_url"));
        assertTrue(provider.getName().startsWith("https://legal.example/terms?appID"));

        provider.clear();
        assertTrue(provider.isEmpty());
        assertNull(provider.lookup("quick_reg_url"));
        assertTrue(provider.getName().startsWith("https://fleetapp.example/?appID"));
    }
}
