package com.didi.payment.diff_driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import com.didi.unifylogin.api.p_2;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCookieManager;

/*
 * The driver app's wallet start (init job WalletInitializer -> WalletApplicationDelegate) has a
 * sign-out expire the web cookies of the domains the wallet_clear_domaincookie switch lists (and
 * their subdomains); other domains keep theirs.
 */
// Own sandbox (instrumentedPackages): the sign-in state and the switches are once-per-process singletons.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.unifylogin.api", "com.didichuxing.apollo.sdk", "com.didi.payment.diff_driver"})
public class WalletSignOutCookieTest {

    /** Robolectric's cookie store drops an already-expired cookie instead of deleting the old one, so the expiries are recorded. */
    static class RecordingCookies extends RoboCookieManager {
        final List<String> expired = new ArrayList<>();

        @Override
        public void setCookie(String url, String value) {
            if (value.contains("Expires=Wed, 31 Dec 2015")) {
                expired.add(url + " " + value.substring(0, value.indexOf('=')).trim());
            }
            super.setCookie(url, value);
        }
    }

    @Test
    public void signingOutExpiresTheListedDomainsCookies() throws Exception {
        RecordingCookies store = new RecordingCookies();
        Field shadowStore = ShadowCookieManager.class.getDeclaredField("cookieManager");
        shadowStore.setAccessible(true);
        shadowStore.set(null, store);
        ApolloParams params = new ApolloParams();
        params.put("domain", "[wallet.example/pay.example]");
        ApolloClient.setToggle("wallet_clear_domaincookie", true, params);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("wallet.example", "ticket=t1");
        cookies.setCookie("wallet.example", "lang=pt");
        cookies.setCookie("other.example", "keep=k1");
        // the login stand-in never signs anyone in: the driver is signed in here as the login SDK would
        Field token = Class.forName("com.didi.unifylogin.api.LoginSession").getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, "ticket-1");

        p_2.a().f(RuntimeEnvironment.getApplication(), "user");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(store.expired.contains("wallet.example ticket"));
        assertTrue(store.expired.contains("wallet.example lang"));
        for (String cookie : store.expired) {
            assertFalse(cookie, cookie.contains("other.example"));
        }
    }
}
