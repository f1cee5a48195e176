/*
 * Wires one NavigationEngine to three handlers on the location dispatcher: one for GPS fixes (id
 * 4), one for location-kind events (13) and one for state events (17). The engine's fix, state and
 * record callbacks add to lists, so each handler's effect is read back from those lists and from
 * the engine's public fields. All three handlers share the one engine, so each step runs on top of
 * the state left by the steps before it.
 */
package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.google.android.libraries.navigation.internal.afb.bb_2;
import com.google.android.libraries.navigation.internal.afb.bc_2;
import com.google.android.libraries.navigation.internal.afb.x_2;
import com.google.android.libraries.navigation.internal.cw.i;
import com.google.android.libraries.navigation.internal.de.o_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The navigator's event handler: every GPS fix reaches the navigator and only one under 1.5 m
 * accuracy sets the precise-fix time; location-kind events become records (kinds c and d none);
 * a state event stores the new state before the listener hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorEventHandlerTest {

    @Test
    public void fixesRecordsAndStateReachTheNavigator() {
        List<Location> fixes = new ArrayList<>();
        List<bb_2> records = new ArrayList<>();
        List<Object> states = new ArrayList<>();
        // Fixes, new states and records go to the three lists; the time supplier always returns
        // the same string.
        NavigationEngine engine = new NavigationEngine(fixes::add, () -> "now", states::add, records::add, null);

        NavigatorEventHandler gps = new NavigatorEventHandler(4, o_2.class, engine, aq_2.LOCATION_DISPATCHER);
        Location coarse = new Location("gps");
        coarse.setElapsedRealtimeNanos(2_000_000_000L);
        // Exactly 1.5 m is not under the limit, so this fix leaves lastPreciseFixMillis at 0 but
        // is still passed to the navigator.
        coarse.setAccuracy(1.5f);
        gps.a(new o_2(coarse));
        assertEquals(0L, engine.lastPreciseFixMillis);
        Location precise = new Location("gps");
        precise.setElapsedRealtimeNanos(3_000_000_000L);
        precise.setAccuracy(1.0f);
        gps.a(new o_2(precise));
        // Elapsed-realtime nanos of 3 000 000 000 become 3000 ms.
        assertEquals(3000L, engine.lastPreciseFixMillis);
        assertEquals(2, fixes.size());

        NavigatorEventHandler kinds = new NavigatorEventHandler(13,
                com.google.android.libraries.navigation.internal.ct.a_2.class, engine, aq_2.LOCATION_DISPATCHER);
        kinds.a(new com.google.android.libraries.navigation.internal.ct.a_2(i.c, 10L, 1, 2));
        kinds.a(new com.google.android.libraries.navigation.internal.ct.a_2(i.a, 20L, 7, 9));
        // Kind c produces no record; kind a produces one with type 5, its event time 20, and the
        // two ints 7 and 9.
        assertEquals(1, records.size());
        bc_2 record = (bc_2) records.get(0).u();
        assertEquals(5, record.c);
        assertEquals(20L, record.e);
        assertEquals(7, ((x_2) record.d).c);
        assertEquals(9, ((x_2) record.d).d);

        NavigatorEventHandler state = new NavigatorEventHandler(17,
                com.google.android.libraries.navigation.internal.tn.a_2.class, engine, aq_2.LOCATION_DISPATCHER);
        Object newState = new Object();
        state.a(new com.google.android.libraries.navigation.internal.tn.a_2(() -> newState));
        // The event carries a supplier, and both the stored state and the listener's first value
        // must be the very object it returns.
        assertSame(newState, engine.currentState);
        assertSame(newState, states.get(0));
    }
}
