/*
 * Starts an ID front-and-back scan through IncodeManager, opens the tutorial screen from the
 * intent that scan started, and closes it. It then pushes a late IdScanResult(0) through the
 * scan-result subject. Only the second callback, which collects failures, is checked: closing must
 * end the section with exactly one failure, and the late result must not reach the app as another.
 */
package com.telrofen.welcome_sdk

import android.app.Application
import android.os.Looper
import android.view.View
import com.didiglobal.fintech.incode.IncodeManager
import com.telrofen.welcome_sdk.results.IdScanResult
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

/** The app's ID scan hears the SDK's section callbacks through ResultCallbackForwarder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultCallbackForwarderTest {
    private val failures = mutableListOf<Throwable>()

    @Test
    fun aSectionEndsOnceAndLaterResultsNoLongerReachTheApp() {
        val app = RuntimeEnvironment.getApplication()
        IncodeManager.scanIdFrontAndBack(app, "token-1", "flow-1", "interview-1", true, 3,
            {}, { failures.add(it) }, {})
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        val tutorial = Robolectric.buildActivity(TutorialFrontActivity::class.java, intent).setup().get()

        tutorial.findViewById<View>(R.id.btnClose)!!.performClick()
        IncodeWelcome.t4().getIdScanResultSubject().onNext(IdScanResult(0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, failures.size)
        // The failure comes from the front step completing with a status that is not OK.
        assertTrue(failures[0].message!!.contains("onIdFrontCompleted status is not OK"))
    }
}
