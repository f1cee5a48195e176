/*
 * Calls the ID scan entry point directly with the test application as context and three lambdas
 * that record success, failure or cancellation in fields, then drains the main looper. Config
 * swaps in a plain Application, so the app's own start-up does not run. With no capture screens
 * available, both paths must end in exactly one failure whose message names the front-of-ID
 * section.
 */
package com.didiglobal.fintech.incode

import android.app.Application
import android.os.Looper
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.tutorial.TutorialFrontActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncodeManagerTest {
    /**
     * These fields start fresh in each test because JUnit builds a new instance for every test
     * method.
     */
    private val failures = mutableListOf<Throwable>()
    private var succeeded = false
    private var cancelled = false

    /**
     * Runs the scan with the given tutorial flag and drains the looper so any posted steps finish
     * before the assertions.
     */
    private fun scan(showIdTutorials: Boolean) {
        IncodeManager.scanIdFrontAndBack(
            RuntimeEnvironment.getApplication(), "token-1", "flow-1", "interview-1", showIdTutorials, 3,
            { succeeded = true }, { failures.add(it) }, { cancelled = true }
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openedTutorial(): TutorialFrontActivity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TutorialFrontActivity::class.java.name, intent.component!!.className)
        // The started intent is turned into a real activity so its buttons can be clicked.
        return Robolectric.buildActivity(TutorialFrontActivity::class.java, intent).setup().get()
    }

    @Test
    fun idScanWithoutCaptureEndsInFailureAfterTheSessionIsCreated() {
        scan(showIdTutorials = false)

        assertEquals(1, failures.size)
        assertTrue(failures[0].message!!.contains("section_scan_front_id"))
        // Neither of the other callbacks may fire alongside the failure.
        assertTrue(!succeeded && !cancelled)
    }

    @Test
    fun continuingFromTheFrontTutorialEndsWhereTheCaptureScreensAreMissing() {
        scan(showIdTutorials = true)
        val tutorial = openedTutorial()

        tutorial.findViewById<android.view.View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, failures.size)
        assertTrue(failures[0].message!!.contains("ID capture is not available for section section_scan_front_id"))
        assertTrue(tutorial.isFinishing)
    }
}
