package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.google.android.libraries.navigation.internal.st.m_2;
import com.google.android.libraries.navigation.internal.st.u_2;
import com.google.android.libraries.navigation.internal.uj.o_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Navigation events for the snapping tracer: while its native tracer is not started (the native
 * library is absent) locations, reroutes and state changes reach no native call; without a
 * tracer they are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class SnappingTracerListenerTest {

    @Test
    public void stoppedTracerMakesNoNativeCall() {
        int[] clockReads = {0};
        SnappingTracerJni jni = new SnappingTracerJni();
        SnappingTracerListener listener = new SnappingTracerListener(
                new SnappingTracer(jni, () -> ++clockReads[0]));

        listener.aR(new o_2(new Location("gps")), new u_2(), true);
        listener.b(2);
        listener.i(m_2.OFF, m_2.ON);
        assertEquals(3, clockReads[0]);

        SnappingTracerListener none = new SnappingTracerListener(
                new SnappingTracer(null, () -> ++clockReads[0]));
        none.b(2);
        none.i(m_2.ON, m_2.OFF);
        assertEquals(3, clockReads[0]);
    }
}
