/*
 * Turns location fixes into throttled tracking reports for a TrackingHost. LocationEventHandler
 * sets started, hasSpeed and lastUpdateTime, then calls updateWithSpeed or updateWithoutSpeed, and
 * both of these lead into sendUpdate. sendUpdate checks time gates against lastSentTime and
 * referenceTime. It then builds a v_2 with the status and an optional speed, wraps it with the
 * time in a bc_2, and hands the built message to the listener given to setListener.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.afb.bb_2;
import com.google.android.libraries.navigation.internal.afb.bc_2;
import com.google.android.libraries.navigation.internal.afb.u_2;
import com.google.android.libraries.navigation.internal.afb.v_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;

public final class LocationReporter {
    TrackingHost listener;
    public final com.google.android.libraries.navigation.internal.ms.a_2 clock;
    public long referenceTime;
    private long lastSentTime;
    public final long initialTime;
    public long lastFixTime;
    public long lastUpdateTime;
    public boolean started;
    public boolean hasSpeed;

    /**
     * The check is inclusive: against ref 0, time 1999 fails and time 2000 passes.
     */
    public static boolean isTwoSecondsElapsed(long time, long ref) {
        return time - ref >= 2000;
    }

    public static boolean isFiveSecondsElapsed(long time, long ref) {
        return time - ref >= 5000;
    }

    /**
     * With a null listener, lastSentTime stays unchanged, so that call does not start a new 900 ms
     * window. Bit 1 of b marks c, and bit 2 marks d only when speed is not NaN.
     */
    public final void sendUpdate(long time, int status, double speed) {
        aq_2.LOCATION_DISPATCHER.f();
        // Throttles updates to one per 900 ms and only reports once started.
        if (time - this.lastSentTime >= 900 && isTwoSecondsElapsed(time, referenceTime) && this.started) {
            TrackingHost trackingHost = this.listener;
            if (trackingHost != null) {
                this.lastSentTime = time;
                u_2 trackingBuilder = (u_2) v_2.a.q();
                if (!trackingBuilder.b.I()) {
                    trackingBuilder.w();
                }
                v_2 trackingMsg = (v_2) trackingBuilder.b;
                trackingMsg.b = 1 | trackingMsg.b;
                trackingMsg.c = status;
                if (!Double.isNaN(speed)) {
                    if (!trackingBuilder.b.I()) {
                        trackingBuilder.w();
                    }
                    v_2 speedMsg = (v_2) trackingBuilder.b;
                    speedMsg.b |= 2;
                    speedMsg.d = speed;
                }
                bb_2 b = (bb_2) bc_2.a.q();
                if (!b.b.I()) {
                    b.w();
                }
                bc_2 bc2 = (bc_2) b.b;
                bc2.b |= 1;
                bc2.e = time;
                if (!b.b.I()) {
                    b.w();
                }
                bc_2 bc2b = (bc_2) b.b;
                bc2b.d = (v_2) trackingBuilder.u();
                // c is 6 when d holds a v_2; NavigatorEventHandler uses 8 and 5 for its own
                // payloads.
                bc2b.c = 6;
                trackingHost.report((bc_2) b.u());
            }
        }
    }

    /**
     * Speed is replaced by NaN, and so left out of the report, until hasSpeed is true.
     */
    public final void updateWithSpeed(long time, int status, float speed) {
        aq_2.LOCATION_DISPATCHER.f();
        sendUpdate(time, status, this.hasSpeed ? speed : Double.NaN);
    }

    public final void updateWithoutSpeed(long time, int status) {
        aq_2.LOCATION_DISPATCHER.f();
        sendUpdate(time, status, Double.NaN);
    }

    public final void setListener(TrackingHost listener) {
        aq_2.LOCATION_DISPATCHER.f();
        this.listener = listener;
    }

    /**
     * These starting values open every gate at time 0: 0 - (-5000) passes both the two-second and
     * five-second checks, and 0 - (-900) meets the 900 ms spacing.
     */
    public LocationReporter(com.google.android.libraries.navigation.internal.ms.a_2 clock) {
        this.started = false;
        this.hasSpeed = false;
        this.initialTime = -5000;
        this.referenceTime = -5000;
        this.lastFixTime = -5000;
        this.lastUpdateTime = -5000;
        this.lastSentTime = -900;
        this.clock = clock;
    }
}
