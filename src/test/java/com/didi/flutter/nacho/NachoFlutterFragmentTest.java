/*
 * Hosts a NachoFlutterFragment on an AppCompatActivity with the fix toggle on. It checks that the
 * fragment registers as the top container for its engine id. It also checks that removing the
 * fragment clears that entry and records exactly one stop-render event. The toggle is switched off
 * in finally so that other tests do not see it.
 */
package com.didi.flutter.nacho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Flutter page shown as a fragment on its own engine, with the native-crash fix switched on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NachoFlutterFragmentTest {
    /**
     * Toggle key for the native-crash fix, turned on before the fragment is built.
     */
    private static final String FIX = "global_driver_nacho_fix_native_crash_ab";

    /**
     * Counts all stop-render events recorded so far; the test compares counts before and after,
     * since other tests may already have recorded some.
     */
    private static long stopRenderEvents() {
        return Omega.recentEvents().stream()
                .filter(e -> "tech_nacho_container_stop_render".equals(e.get("eventId"))).count();
    }

    @Test
    public void closingTheLastPageOfAnEngineStopsItsRendering() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opening a route gives Nacho the app to build engines in.
        Nacho.getRouter().open(host, "/wallet_home", null);
        ApolloClient.setToggle(FIX, true, new ApolloParams());
        try {
            NachoFlutterFragment page = NachoFlutterFragment.newBuilder(NachoFlutterFragment.class)
                    .setEngineId("fragment-page").build();
            // commitNow runs the transaction synchronously, so the fragment is attached by the
            // time the next line checks.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            assertSame(page, Nacho.getInstance().getTopContainer("fragment-page"));
            long before = stopRenderEvents();

            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

            assertNull(Nacho.getInstance().getTopContainer("fragment-page"));
            // Removing the one fragment adds exactly one stop-render event.
            assertEquals(before + 1, stopRenderEvents());
        } finally {
            ApolloClient.setToggle(FIX, false, null);
        }
    }
}
