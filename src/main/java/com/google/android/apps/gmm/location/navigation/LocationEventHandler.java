/*
 * Feeds location events to the LocationReporter held in the base class's c field. For a nonzero
 * kind, each ai_2 fix marks the reporter started, notes any positive speed and the arrival time,
 * and sends an update once five seconds have passed since initialTime.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.de.ai_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.hf.l;

public final class LocationEventHandler extends l {
    private final int kind;

    @Override
    protected final void a(com.google.android.libraries.navigation.internal.hh.a_2 event) {
        if (kind != 0) {
            LocationReporter reporter = (LocationReporter) this.c;
            ai_2 fix = (ai_2) event;
            long now = reporter.clock.a();
            // started and hasSpeed are set before the update call, so sendUpdate's started check
            // passes and the first fix with positive speed is itself sent with that speed.
            reporter.started = true;
            if (fix.f() && fix.c > 0.0f) {
                reporter.hasSpeed = true;
            }
            reporter.lastUpdateTime = now;
            // initialTime is always -5000, so any now of 0 or more passes this check.
            if (LocationReporter.isFiveSecondsElapsed(now, reporter.initialTime)) {
                if (fix.f()) {
                    reporter.updateWithSpeed(now, fix.a, fix.c);
                    return;
                }
                reporter.updateWithoutSpeed(now, fix.a);
            }
            return;
        }
        LocationReporter reporter = (LocationReporter) this.c;
        com.google.android.libraries.navigation.internal.al.h_2 signal = (com.google.android.libraries.navigation.internal.al.h_2) event;
        reporter.clock.a();
        reporter.started = true;
        throw null;
    }

    public LocationEventHandler(int kind, Class eventClass, LocationReporter reporter, aq_2 dispatcher) {
        super(eventClass, reporter, dispatcher, null);
        this.kind = kind;
    }
}
