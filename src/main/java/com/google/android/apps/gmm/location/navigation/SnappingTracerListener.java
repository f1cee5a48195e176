/*
 * Forwards location, reroute and navigation-state events to the tracker's SnappingTracerJni,
 * stamping each with the tracker's clock time. Each handler reads snappingTracerJni into a local
 * once and does nothing when it is null, so the null check and the call both use the same
 * reference.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aap.j;
import com.google.android.libraries.navigation.internal.b.b_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.nv.a_2;
import com.google.android.libraries.navigation.internal.st.c_2;
import com.google.android.libraries.navigation.internal.st.m_2;
import com.google.android.libraries.navigation.internal.st.s_2;
import com.google.android.libraries.navigation.internal.st.u_2;
import com.google.android.libraries.navigation.internal.st.v_2;
import com.google.android.libraries.navigation.internal.uj.o_2;

final class SnappingTracerListener implements s_2, c_2, v_2 {
    final SnappingTracer tracker;

    @Override
    public final void aR(o_2 point, u_2 source, boolean accepted) {
        if (accepted) {
            SnappingTracer snappingTracer = this.tracker;
            SnappingTracerJni snappingTracerJni = snappingTracer.snappingTracerJni;
            if (snappingTracerJni != null) {
                snappingTracerJni.onLocation(point.e(), snappingTracer.clock.a());
            }
        }
    }

    public SnappingTracerListener(SnappingTracer snappingTracer) {
        this.tracker = snappingTracer;
    }

    @Override
    public final void b(int reason) {
        // This call runs before the null check, so it happens on every reroute event, even when
        // there is no native tracer.
        aq_2.LOCATION_DISPATCHER.f();
        SnappingTracer snappingTracer = this.tracker;
        SnappingTracerJni snappingTracerJni = snappingTracer.snappingTracerJni;
        if (snappingTracerJni != null) {
            // The flag is true only when reason equals 2 and false for every other value.
            boolean rerouteFlag = true;
            if (reason != 2) {
                rerouteFlag = false;
            }
            long now = snappingTracer.clock.a();
            // A stopped tracer logs and returns without making the native call, so nativePointer
            // is used only while started.
            if (!snappingTracerJni.isStarted()) {
                j logger = SnappingTracerJni.logger;
                b_2.d(a_2.a, "SnappingTracerJni called onRerouteRequested() when stopped", '\u013a', logger);
                return;
            }
            snappingTracerJni.nativeOnRerouteRequested(snappingTracerJni.nativePointer, rerouteFlag, now);
        }
    }

    @Override
    public final void i(m_2 oldState, m_2 newState) {
        aq_2.LOCATION_DISPATCHER.f();
        SnappingTracer snappingTracer = this.tracker;
        SnappingTracerJni snappingTracerJni = snappingTracer.snappingTracerJni;
        if (snappingTracerJni != null) {
            // Any new state other than m_2.OFF, including the unchanged one, counts as navigating.
            // oldState is not used.
            boolean isNavigating = true;
            if (newState.equals(m_2.OFF)) {
                isNavigating = false;
            }
            long now = snappingTracer.clock.a();
            // As with reroutes, a stopped tracer only logs, and the native call is skipped.
            if (!snappingTracerJni.isStarted()) {
                j logger = SnappingTracerJni.logger;
                b_2.d(a_2.a, "SnappingTracerJni called onIsNavigatingChanged() when stopped", '\u0137', logger);
                return;
            }
            snappingTracerJni.nativeOnIsNavigatingChanged(snappingTracerJni.nativePointer, isNavigating, now);
        }
    }
}
