/*
 * Drives a LocationReporter through a LocationEventHandler and stamps each event at a chosen time.
 * Events at 10 000, 10 500 and 11 000 ms exercise the throttle, and the records sent to the host
 * are collected in a list.
 */
package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;

import com.google.android.libraries.navigation.internal.afb.bc_2;
import com.google.android.libraries.navigation.internal.afb.v_2;
import com.google.android.libraries.navigation.internal.de.ai_2;
import com.google.android.libraries.navigation.internal.hc.aq_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * GPS status events through the location handler: the reporter sends a tracking record (status,
 * speed once one was seen, time) to its host, then at most one per 900 ms.
 */
public class LocationReporterTest {

    @Test
    public void statusEventsBecomeThrottledTrackingRecords() {
        long[] now = {10_000L};
        // The lambda reads now[0] at call time, so writing the array between events moves the
        // reporter's clock.
        LocationReporter reporter = new LocationReporter(() -> now[0]);
        List<bc_2> records = new ArrayList<>();
        reporter.setListener(records::add);
        LocationEventHandler handler =
                new LocationEventHandler(1, ai_2.class, reporter, aq_2.LOCATION_DISPATCHER);

        handler.a(new ai_2(3, 12.5f, true));
        now[0] = 10_500L;
        handler.a(new ai_2(4, 0f, false));
        now[0] = 11_000L;
        handler.a(new ai_2(5, 0f, false));

        // There are two records, not three: the event at 10 500 comes 500 ms after the sent
        // record, inside 900 ms, while the event at 11 000 comes 1 000 ms after it.
        assertEquals(2, records.size());
        bc_2 first = records.get(0);
        assertEquals(6, first.c);
        assertEquals(10_000L, first.e);
        v_2 status = (v_2) first.d;
        assertEquals(3, status.c);
        assertEquals(12.5d, status.d, 0.0);
        assertEquals(3, status.b);
        v_2 third = (v_2) records.get(1).d;
        assertEquals(5, third.c);
        assertEquals(1, third.b);
    }
}
