/*
 * Turns each incoming location update into a circular area around the fix and stores it on the
 * update. The only state is the injected navigationState, which supplies the cell level and a
 * minute count on every call. a() reads the fix, derives a cell from its latitude and longitude,
 * takes the cell's centre and half its longer diagonal as the circle, and writes a new ab_2 into
 * locationState.q.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aay.e_2;
import com.google.android.libraries.navigation.internal.aay.f_2;
import com.google.android.libraries.navigation.internal.aay.g_2;
import com.google.android.libraries.navigation.internal.aay.h_2;
import com.google.android.libraries.navigation.internal.agp.a_2;
import com.google.android.libraries.navigation.internal.cr.i;
import com.google.android.libraries.navigation.internal.cw.ab_2;
import com.google.android.libraries.navigation.internal.cw.q_2;
import com.google.android.libraries.navigation.internal.cw.r_2;
import com.google.android.libraries.navigation.internal.ft.d_2;

import java.time.Duration;
import java.time.Instant;

public final class LocationStateUpdater implements i {
    private final d_2 navigationState;

    public LocationStateUpdater(d_2 navigationState) {
        this.navigationState = navigationState;
    }

    @Override
    public final void a(q_2 locationState) {
        r_2 location = locationState.b();
        d_2 state = this.navigationState;
        int cellLevel = state.K().g;
        long minutes = state.K().h;
        double latitude = location.b;
        double longitude = location.c;
        Duration ofMinutes = Duration.ofMinutes(minutes);
        // The level passed to i is capped at 12, so a larger configured level is clamped to 12 and
        // a smaller one is used as is.
        f_2 cellId = f_2.h(g_2.d(latitude, longitude)).i(Math.min(12, cellLevel));
        e_2 cell = new e_2(cellId);
        g_2 center = new g_2(h_2.h(cell.d.k()));
        // Longer cell diagonal, scaled by the Earth's radius in meters.
        double diagonal = Math.max(cell.a(0).b(cell.a(2)), cell.a(1).b(cell.a(3))) * 6367000.0d;
        // The radius is half of the longer diagonal, so a 2000 m diagonal gives a circle of radius
        // 1000 m around the cell centre.
        a_2 area = new a_2(center.a(), center.b(), diagonal * 0.5d);
        double centerLat = area.a;
        double centerLng = area.b;
        double radius = area.c;
        // A fix without a time is stored with Instant.EPOCH instead of its own time.
        boolean hasTime = location.A();
        locationState.q = new ab_2(centerLat, centerLng, (float) radius, location, ofMinutes, hasTime, hasTime ? location.r() : Instant.EPOCH);
    }
}
