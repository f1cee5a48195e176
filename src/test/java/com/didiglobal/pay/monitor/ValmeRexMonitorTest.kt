/*
 * Calls the monitor's trigger and the report data builder directly, with no Android runtime. The
 * first two tests compare session ids and the returned codes 0, 10001 and 10002. The third builds
 * PSMonitorData from a readings map and checks each mapped field.
 */
package com.didiglobal.pay.monitor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ValmeRexMonitorTest {

    @Test
    fun autoTriggerHandsOutATokenAndFlagsARepeatWithinASecond() {
        val first = ValmeRexMonitor.trigger(autoDetect = true)
        // Issued right after the first call, so it lands within the one-second window and gets the
        // same session id.
        val second = ValmeRexMonitor.trigger(autoDetect = true)

        assertEquals(0, first.errorCode)
        assertEquals(first.sessionId, second.sessionId)
        assertEquals(10001, second.errorCode)
    }

    @Test
    fun manualTriggerWithoutWatermarkIsRefused() {
        val result = ValmeRexMonitor.trigger(autoDetect = false, watermark = null)

        assertNull(result.sessionId)
        assertEquals(10002, result.errorCode)
    }

    @Test
    fun reportDataTurnsReadingsIntoFlagsAndFallsBackToDefaultRiskData() {
        val data = PSMonitorData.create(
            mapOf("screen_recording" to true, "camera_using" to false, "mic_con_count" to 2),
            null, null
        )

        // The expected strings are fixed by the test. screen_recording true gives "-1", screen
        // sharing (not in the map) gives "1", camera_using false gives "0", and mic_con_count 2
        // stays "2".
        assertEquals("-1", data.is_screen_recording)
        assertEquals("1", data.is_screen_sharing)
        assertEquals("0", data.is_camera_using)
        assertEquals("-1", data.is_mic_using)
        assertEquals("2", data.mic_connection_numbers)
        // With both later arguments null, ext_params is an empty JSON object and ext_risk_params
        // is the default risk data serialised with the same gson.
        assertEquals("{}", data.ext_params)
        assertEquals(PSMonitorData.gson.toJson(PSMonitorRiskData.createDefault()), data.ext_risk_params)
    }
}
