package com.didiglobal.fintech.incode

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncodeManagerTest {

    @Test
    fun idScanWithoutCaptureEndsInFailureAfterTheSessionIsCreated() {
        val context = RuntimeEnvironment.getApplication()
        val failures = mutableListOf<Throwable>()
        var succeeded = false
        var cancelled = false

        IncodeManager.scanIdFrontAndBack(
            context, "token-1", "flow-1", "interview-1", true, 3,
            { succeeded = true }, { failures.add(it) }, { cancelled = true }
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, failures.size)
        assertTrue(failures[0].message!!.contains("section_scan_front_id"))
        assertTrue(!succeeded && !cancelled)
    }
}
