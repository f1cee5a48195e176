package com.didi.payment.base.utils;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * The roaming wallet host: outside China it is the "host" of the app_roaming_wallet_url_toggle
 * toggle when that toggle is on; otherwise there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class RoamingHostTest {

    @After
    public void toggleOff() {
        ApolloClient.setToggle("app_roaming_wallet_url_toggle", false, null);
    }

    @Test
    public void theToggleGivesTheHostOutsideChina() {
        assertEquals("", RoamingUtil.getRomaingHost(RuntimeEnvironment.getApplication()));
        ApolloParams params = new ApolloParams();
        params.put("host", "https://roaming-wallet.example");
        ApolloClient.setToggle("app_roaming_wallet_url_toggle", true, params);
        assertEquals("https://roaming-wallet.example", RoamingUtil.getRomaingHost(RuntimeEnvironment.getApplication()));
    }
}
