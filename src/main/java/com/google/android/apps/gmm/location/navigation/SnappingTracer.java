/*
 * The snapping tracer that SnappingTracerListener feeds (written from it): its native tracer
 * (null when there is none) and the clock that stamps each event.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ms.a_2;

final class SnappingTracer {
    final SnappingTracerJni snappingTracerJni;
    final a_2 clock;

    SnappingTracer(SnappingTracerJni snappingTracerJni, a_2 clock) {
        this.snappingTracerJni = snappingTracerJni;
        this.clock = clock;
    }
}
