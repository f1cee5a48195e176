/*
 * Checks that RegionExperimentProvider answers from ApolloClient toggles. Two toggles with a
 * timeout parameter are set, answers are fetched by name, and each answer's flag and parameter are
 * read. The toggles are cleared after each test.
 */
package com.didichuxing.driver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own start-up code from running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionExperimentProviderTest {

    @After
    public void tearDown() {
        // Toggles are process-wide, so they are cleared to keep them out of other tests.
        ApolloClient.clear();
    }

    private static ApolloParams params(String key, Object value) {
        ApolloParams params = new ApolloParams();
        params.put(key, value);
        return params;
    }

    @Test
    public void theTransClientTestTakesTheRegionKeyOthersTheirOwn() {
        // No terminal region is set, so the region counts as latin.
        ApolloClient.setToggle("TRANS_LDSJ_AB", true, params("timeout", 7));
        ApolloClient.setToggle("plain_test", true, params("timeout", 3));
        RegionExperimentProvider provider = new RegionExperimentProvider();

        // The answer carries timeout 7, which only the TRANS_LDSJ_AB toggle above has, so the
        // provider must route this name to that key.
        didinet.a_2.c_2 trans = provider.a(didinet.b_2.d().c());
        assertTrue(trans.a());
        assertEquals(Integer.valueOf(7), trans.c().b("timeout", 0));

        didinet.a_2.c_2 plain = provider.a("plain_test");
        assertTrue(plain.a());
        assertEquals(Integer.valueOf(3), plain.c().b("timeout", 0));

        // A name with no toggle still returns an answer, whose flag is false.
        assertFalse(provider.a("unknown_test").a());
    }
}
