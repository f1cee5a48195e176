/*
 * Checks CoordinateTransform's WGS-84 to GCJ-02 shift against a known pair of points. It also
 * checks the VdrConfig bypass, which returns the input unchanged, and JulianDate's GPS week and
 * second of week. The bypass flag is static, so it is reset after each test.
 */
package com.didichuxing.coordinate.transformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.didi.vdr.VdrConfig;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GPS (WGS-84) fixes turned into the China map datum (GCJ-02) before they are drawn or matched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoordinateTransformTest {

    @After
    public void reset() {
        VdrConfig.bypassTransform = false;
    }

    @Test
    public void aShanghaiFixIsShiftedOntoTheChinaDatum() {
        // Reference pair of the published WGS-84 -> GCJ-02 conversion.
        double[] gcj = CoordinateTransform.transformWgToGcj(121.5272106, 31.1774276, 0);
        assertEquals(121.531541859215, gcj[0], 1e-9);
        assertEquals(31.17530398364597, gcj[1], 1e-9);
        // distance measures the shift in metres: about 480 m here, give or take 60 m.
        double metres = CoordinateTransform.distance(121.5272106, 31.1774276, gcj[0], gcj[1]);
        assertEquals(480, metres, 60);
    }

    @Test
    public void withTheVdrBypassTheFixIsPassedOnUnchanged() {
        VdrConfig.bypassTransform = true;
        // With the bypass the output equals the input exactly, hence a delta of 0.
        assertArrayEquals(new double[]{116.404, 39.915},
                CoordinateTransform.transformWgToGcj(116.404, 39.915, 0), 0);
    }

    @Test
    public void theGpsSecondOfWeekCountsTheTimeOfDay() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC and restored in finally, so the week time is taken in UTC
        // and later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // Seconds since the GPS epoch, 1980-01-06 00:00 UTC.
            long seconds = (CoordinateTransform.currentTimeMillis() - 315964800000L) / 1000;
            double[] weekTime = JulianDate.toGpsWeekTime();
            // 604800 is the number of seconds in a week, 7 × 86400; the quotient is the week
            // number, which must match exactly.
            assertEquals(seconds / 604800, weekTime[0], 0);
            // The remainder is the second of the week; 2 s of slack covers the clock moving
            // between the two reads.
            assertEquals(seconds % 604800, weekTime[1], 2);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
