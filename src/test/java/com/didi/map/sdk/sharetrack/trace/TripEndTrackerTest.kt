/*
 * Checks that TripEndTracker records its group bad-case event only when the end-trip view check
 * toggle is on. With the toggle off, reporting group 2 leaves no matching event. With the toggle
 * on and enable set to 1, reporting group 7 adds an event carrying error_code 5 and group 7. Each
 * tracker is built only after its toggle has been set.
 */
package com.didi.map.sdk.sharetrack.trace

import android.app.Application
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloParams
import com.didichuxing.omega.sdk.Omega
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The post-trip map check: the remote switch turns it on, and a group report goes out as code 5. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripEndTrackerTest {

    /**
     * Keeps only the recent analytics events whose eventId is the end-trip bad-case id, so other
     * events cannot change the counts checked below.
     */
    private fun badCases() = Omega.recentEvents().filter { it["eventId"] == "map_end_trip_view_bad_case_bt" }

    @Test
    fun groupReportIsSentOnlyWhileMonitoringIsSwitchedOn() {
        ApolloClient.setToggle("map_global_driver_end_trip_view_check", false, null)
        val off = TripEndTracker()
        off.reportGroupBadCase(2)
        assertFalse(off.isMonitorEnabled())
        // Zero matching events, so the report for group 2 was dropped while the toggle was off.
        assertEquals(0, badCases().size)

        val params = ApolloParams()
        params.put("enable", 1)
        // The toggle is on and its params carry enable = 1. The tracker below is created only
        // after this call.
        ApolloClient.setToggle("map_global_driver_end_trip_view_check", true, params)
        val on = TripEndTracker()
        assertTrue(on.isMonitorEnabled())
        on.reportGroupBadCase(7)

        // last() takes the newest matching event, which is the one the group 7 report just added.
        val event = badCases().last()
        assertEquals(5, event["error_code"])
        assertEquals(7, event["group"])
    }
}
