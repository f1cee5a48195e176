/*
 * The request ids and body bytes the order pollers and the reroute API send.
 */
package com.fenrano.navigation.api.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrano.navigation.ctx.NaviContextImpl;
import com.fenrano.navigation.jni.swig.SWIGTYPE_p_unsigned_char;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import request.RequestIdUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPollerTest {

    @Test
    public void requestIdsAndBody() {
        // Trace ids are 32 lowercase hex digits. Two ids for the same device string share their
        // first 8 digits, so that prefix is tied to the input.
        String trace = RequestIdUtils.getTraceId("861234567890123");
        assertTrue(trace.matches("[0-9a-f]{32}"));
        assertEquals(trace.substring(0, 8), RequestIdUtils.getTraceId("861234567890123").substring(0, 8));
        assertTrue(RequestIdUtils.getSpanId("861234567890123").matches("[0-9a-f]{16}"));

        SWIGTYPE_p_unsigned_char data = new SWIGTYPE_p_unsigned_char(new byte[] {1, 2, 3, 4});
        // Only the first length bytes are copied: 4 bytes in with length 2 gives {1, 2}. A null
        // buffer gives an empty array, not null.
        assertArrayEquals(new byte[] {1, 2}, RequestIdUtils.toByteArray(data, 2));
        assertArrayEquals(new byte[0], RequestIdUtils.toByteArray(null, 2));

        NaviContextImpl context = new NaviContextImpl(null, null, null, null, "trip-1");
        // Each call advances the sequence, starting from 1 for a new context.
        assertEquals(1, context.getSeq());
        assertEquals(2, context.getSeq());
    }
}
