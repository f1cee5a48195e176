/*
 * Checks that Teemo.init parses a config JSON into NetWorkChecker's static lookups. Entries with
 * response rules become API configs found by path, and entries with bffKeyPath become BFF configs
 * keyed by their path. A later init with text that is not JSON leaves no config behind.
 */
package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didiglobal.teemo.intercepter.NetWorkChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeemoInitTest {

    @Test
    public void initSplitsApiAndBffConfigsAndUnreadableJsonClearsThem() {
        Teemo.init("{\"data\":[{\"path\":\"/order/detail\",\"responseRegex\":[{\"name\":\"id\",\"keyPath\":\"data.id\",\"regex\":\"\\\\d+\"}]},"
                + "{\"path\":\"driverHome\",\"bffKeyPath\":\"driverHome.card\"}]}");

        // A full URL with host, version prefix and query still resolves to the configured path
        // /order/detail.
        assertEquals("/order/detail", NetWorkChecker.getApiPathFromUrlAndConfig("https://api.example/v1/order/detail?a=1"));
        assertEquals("data.id", NetWorkChecker.getConfig("/order/detail").getResponseRegex().get(0).getKeyPath());
        assertEquals(1, NetWorkChecker.getBffConfig("driverHome").size());
        // The check applies when the reply's abilities object contains driverHome; with only
        // another key it gives false.
        assertTrue(NetWorkChecker.isCheckBff("driverHome.card", "{\"abilities\":{\"driverHome\":{}}}"));
        assertFalse(NetWorkChecker.isCheckBff("driverHome.card", "{\"abilities\":{\"other\":{}}}"));

        Teemo.init("not json");
        assertNull(NetWorkChecker.getConfig("/order/detail"));
    }
}
