/*
 * Checks OrderRouteTracker against the events Omega has recorded and the Robolectric main looper.
 * Each test first counts the events already logged under an id and then asserts only on the
 * change, so events from earlier tests do not count. The timeout report fires only as main-looper
 * time is idled forward. The spent time comes from the real clock, so the first test sleeps rather
 * than idling.
 */
package com.didi.map.global.component.driveromega.timeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;

import config.RouteTimeoutConfig;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Route-request timing of an order: a request still open at the threshold is reported as
 * timed out, and a finished one (code 1) reports its spent time only when it reached the
 * threshold; finishing early cancels the timeout report.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRouteTrackerTest {
    private static final String TIMEOUT = "map_driver_route_request_timeout_bt";
    private static final String SPENT = "map_driver_route_request_time_spent_bt";

    /**
     * Keeps only the recorded events whose "eventId" equals id, in their recorded order, so the
     * last element is the newest report.
     */
    private static List<Map<String, Object>> events(String id) {
        return Omega.recentEvents().stream().filter(e -> id.equals(e.get("eventId"))).collect(Collectors.toList());
    }

    /**
     * Runs main-looper tasks that fall due within the next ms of shadow time. Nothing else in
     * these tests makes the timeout report fire.
     */
    private static void advance(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void slowRequestIsReportedAsTimeoutAndSpentTime() throws Exception {
        int timeouts = events(TIMEOUT).size();
        int spent = events(SPENT).size();
        // With a threshold of 1 s the report falls due 1000 ms after startTiming. The finally
        // block sets 5 back for the other tests.
        RouteTimeoutConfig.setTimeoutSeconds(1);
        try {
            OrderRouteTracker tracker = new OrderRouteTracker(2, 1);
            tracker.startTiming();
            // 900 ms is short of the 1000 ms threshold, and the next 100 ms reaches it exactly, so
            // the count moves from timeouts to timeouts + 1 only after the second step.
            advance(900);
            assertEquals(timeouts, events(TIMEOUT).size());
            advance(100);
            List<Map<String, Object>> sent = events(TIMEOUT);
            assertEquals(timeouts + 1, sent.size());
            // The first constructor argument, 2, comes back as "source", and the configured
            // seconds come back as "timeout_threshold".
            assertEquals(2, sent.get(sent.size() - 1).get("source"));
            assertEquals(1, sent.get(sent.size() - 1).get("timeout_threshold"));

            // The spent time is wall-clock time: let a real second pass before the answer.
            Thread.sleep(1100);
            tracker.stopTiming(1);
            List<Map<String, Object>> spentNow = events(SPENT);
            assertEquals(spent + 1, spentNow.size());
            // The thread slept 1100 ms, which is past the 1000 ms threshold, so stopping with code
            // 1 sends one spent-time event.
            assertTrue((Long) spentNow.get(spentNow.size() - 1).get("spent_time") >= 1000L);
        } finally {
            RouteTimeoutConfig.setTimeoutSeconds(5);
        }
    }

    @Test
    public void quickRequestCancelsTheTimeoutAndReportsNothing() {
        int timeouts = events(TIMEOUT).size();
        int spent = events(SPENT).size();
        OrderRouteTracker tracker = new OrderRouteTracker(1, 3);
        tracker.startTiming();
        // 2000 ms of looper time stays under the threshold, so no timeout has fired yet when
        // stopTiming runs.
        advance(2000);
        tracker.stopTiming(1);
        // 10 s more would pass the threshold, so an unchanged timeout count shows stopTiming
        // cancelled the pending report. The short real time sends no spent-time event.
        advance(10000);
        assertEquals(timeouts, events(TIMEOUT).size());
        assertEquals(spent, events(SPENT).size());
    }
}
