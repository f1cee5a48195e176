/*
 * Encodes a DLocation's extra fields with LocationExtInfo, then decodes the URL-safe Base64 text
 * back into an ExtendInfo protobuf message with Wire and checks which fields are set. A null field
 * on the decoded message means the encoder left that field out. The VDR test compares a flp-vdr
 * fix with a flp-inertial one. The order test checks that an empty travel id and a -1 count are
 * dropped.
 */
package com.didi.flp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.flp.protobuff.ExtendInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.squareup.wire.Wire;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The extra information a fused fix carries to the server: which fields each encoder writes and
 * which it leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationExtInfoTest {

    private static ExtendInfo decode(String text) throws Exception {
        // Uses the URL-safe Base64 alphabet, so text containing + or / would fail to decode here.
        return new Wire().parseFrom(Base64.getUrlDecoder().decode(text), ExtendInfo.class);
    }

    @Test
    public void vdrFixWritesItsSourceConfidenceAndTunnel() throws Exception {
        DLocation fix = new DLocation();
        fix.setSource("flp-vdr");
        DLocationExtraVDRInfo vdr = new DLocationExtraVDRInfo();
        vdr.setVdrBearing(90f);
        vdr.setStaticStatus(1);
        vdr.setVdrAllSceneConfidence4Use(0.8f);
        fix.putDLocationExtra(vdr);

        // The arguments 1, 2 and 7 come back as nav_slope_status, tunnel_flag and
        // fix_satellite_number; with -1 as the last argument, vdr_or_bad is 0 for this source.
        ExtendInfo info = decode(LocationExtInfo.encodeVdrExtInfo(fix, 1, 2, 7, null, null, -1));
        assertEquals(Integer.valueOf(0), info.vdr_or_bad);
        assertEquals(90f, info.vdr_bearing, 0f);
        assertTrue(info.is_static);
        assertEquals(0.8f, info.confidence_4use, 0f);
        assertEquals(Integer.valueOf(1), info.nav_slope_status);
        assertEquals(Integer.valueOf(2), info.tunnel_flag);
        assertEquals(Integer.valueOf(7), info.fix_satellite_number);
        // Fields that get no value from these arguments stay unset.
        assertNull(info.loc_permission_status);
        assertNull(info.gnss_ts_ms);

        fix.setSource("flp-inertial");
        // For the inertial source the confidence and slope status are left out, yet a satellite
        // count of -1 is still written, unlike in the order encoder below.
        ExtendInfo inertial = decode(LocationExtInfo.encodeVdrExtInfo(fix, 0, 0, -1, null, null, 2));
        assertEquals(Integer.valueOf(2), inertial.vdr_or_bad);
        assertNull(inertial.confidence_4use);
        assertNull(inertial.nav_slope_status);
        assertEquals(Integer.valueOf(-1), inertial.fix_satellite_number);
    }

    @Test
    public void orderInfoLeavesOutEmptyIdsAndUnknownCounts() throws Exception {
        // The empty travel id and the -1 satellite count are left out instead of being written as
        // empty or -1.
        ExtendInfo info = decode(LocationExtInfo.encodeOrderExtInfo(new DLocation(), "o1", "", -1, 2, null));
        assertEquals("o1", info.order_id);
        assertNull(info.travel_id);
        assertNull(info.fix_satellite_number);
        assertEquals(Integer.valueOf(2), info.loc_permission_status);
        assertNull(info.vdr_bearing);
    }
}
