/*
 * Tests the trace pipeline through two singletons: TraceManager, which gates recording by a
 * granted time budget, and VdrTraceStore, which keeps records until they are fetched. Navigation
 * data enters through LocationDataCenter or VDRDataManager and is stored while a trace runs. It is
 * read back with fetchRecent and encodeBatch as a Wire-encoded TraceInfo. Both singletons are
 * wiped before and after every test, so no running trace or stored row carries from one test to
 * the next.
 */
package com.didi.vdr.TraceSensorData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.flp.v3.LocationDataCenter;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didi.vdr.VDRDataManager;
import com.squareup.wire.Wire;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * VDR trace recording: navigation data handed to the fused-location centre reaches the trace store
 * while a trace runs and comes out in the upload batch; the trace stops once its time budget is
 * spent.
 */
@RunWith(RobolectricTestRunner.class)
public class VdrTraceRecordingTest {

    @Before
    @After
    public void resetSingletons() throws Exception {
        // The static instance fields are private, so reflection is the only way to drop them; the
        // running trace is stopped first so it cannot go on writing into the next test's store.
        Field manager = TraceManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        TraceManager current = (TraceManager) manager.get(null);
        if (current != null) {
            current.stopTrace();
        }
        manager.set(null, null);
        Field store = VdrTraceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    @Test
    public void routeIdsFromLocationDataCenterLandInTheTraceBatch() throws Exception {
        TraceManager trace = TraceManager.getInstance();
        assertFalse(trace.startTrace()); // no trace time granted yet
        // The budget is in seconds: the last test grants 1 and advances the clock 2 s to run it
        // out.
        trace.updateTraceTime(3600L);
        assertTrue(trace.startTrace());

        LocationDataCenter.INSTANCE.updateRouteIds(new long[] {7L, 8L}, 8L);

        // Records reach the store asynchronously, so this polls for up to 5 s in 20 ms steps
        // before reading.
        VdrTraceStore store = VdrTraceStore.getInstance(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 5000L;
        while (store.countRecords() < 1L && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
        // fetchRecent takes the rows out of the store, which is why the count is back to 0 at the
        // end.
        TraceInfo batch = new Wire().parseFrom(store.encodeBatch(store.fetchRecent(10)), TraceInfo.class);
        assertEquals(1, batch.mNavDataInfo.size());
        NavDataInfo nav = batch.mNavDataInfo.get(0);
        assertEquals(Arrays.asList(7L, 8L), nav.routeIds);
        assertEquals(Long.valueOf(8L), nav.currentRouteId);
        // No guidance bytes were passed with the route ids, so the recorded length is zero.
        assertEquals(Long.valueOf(0L), nav.rgDataLength);
        assertEquals(0L, store.countRecords());
    }

    @Test
    public void rowsSharingATimestampStayUntilTheyAreFetched() {
        VdrTraceStore store = VdrTraceStore.getInstance(RuntimeEnvironment.getApplication());
        ArrayList<VdrTraceStore.TraceRecord> batch = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VdrTraceStore.TraceRecord record = store.new TraceRecord();
            record.timestamp = 1000L;
            record.type = "NAV";
            record.data = new byte[] {(byte) i};
            batch.add(record);
        }
        // The three rows share timestamp 1000 and differ only in their one data byte.
        store.insertBatch(batch);

        // Asking for 2 of the 3 returns 2 and removes just those, so the third row with the same
        // timestamp stays and the count is 1.
        assertEquals(2, store.fetchRecent(2).size());
        assertEquals(1L, store.countRecords());
    }

    @Test
    public void traceStopsWhenItsTimeIsSpent() {
        TraceManager trace = TraceManager.getInstance();
        trace.updateTraceTime(1L);
        assertTrue(trace.startTrace());
        // The clock moves 2 s past the start of a 1 s budget; the sample below is the next thing
        // the trace sees.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        VDRDataManager.getInstance().updateNaviData(new byte[] {1}, new long[] {3L}, 3L);

        assertFalse(trace.startTrace()); // stopped by the late sample, and no time is left
    }
}
