package com.pribeno.diff_base.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.global.fintech.service.web.WebCheckUtil;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With the web white-list check enforced, a page whose host the remote list does not name still
 * loads when the wallet's own host list has it: the web check gets that list from the white-URL
 * provider the app declares (MxWebLocalService); a host on neither list is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AllowedHostsWebCheckTest {
    private static final String TOGGLE = "fintech_web_white_list";

    @Test
    public void aHostOnTheWalletsOwnListLoadsUnderTheEnforcedCheck() {
        ApolloParams params = new ApolloParams();
        params.put("white_list", "pay.example");
        params.put("accept_white_list_check", 1);
        ApolloClient.setToggle(TOGGLE, true, params);
        try {
            assertTrue(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://host007.example/kyc?step=2"));
            assertFalse(WebCheckUtil.INSTANCE.isFintechWhiteUrl("https://host007.example.evil/kyc"));
        } finally {
            ApolloClient.setToggle(TOGGLE, false, null);
        }
    }
}
