/*
 * Drives the onboarding SDK's ID-scan tutorial screens and ID-type chooser under Robolectric,
 * checking which section callbacks fire, in what order, and with what scan status. openSession
 * runs before each test: it sets the SDK up against a local base URL, turns on the close button
 * and starts a session with an external token. startSection then starts a one-step section with
 * tutorials on. opened checks the next started activity before building it from that intent.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.telrofen.welcome_sdk.CommonConfig
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialScreensTest {
    private val events = mutableListOf<String>()
    private var result: IdScanResult? = null

    /**
     * Appends to events in call order and keeps the last IdScanResult in result. onError is
     * overridden too, so an error would show up as error and break the expected list.
     */
    private val section = object : IncodeWelcome.i0_2() {
        override fun onError(error: Throwable) { events.add("error") }
        override fun onIdFrontCompleted(result: IdScanResult) { events.add("front"); this@TutorialScreensTest.result = result }
        override fun onIdBackCompleted(result: IdScanResult) { events.add("back"); this@TutorialScreensTest.result = result }
        override fun onOnboardingSectionCompleted(flowTag: String) { events.add("completed $flowTag") }
    }

    @Before
    fun openSession() {
        IncodeWelcome.e0_2(RuntimeEnvironment.getApplication(), "http://127.0.0.1/").b()
        // The close button has to be shown because several tests click R.id.btnClose.
        IncodeWelcome.t4().setCommonConfig(CommonConfig.Builder().setShowCloseButton(true).build())
        IncodeWelcome.t4().setupOnboardingSession(SessionConfig.Builder().setExternalToken("token-1").build(),
            object : OnboardingSessionListener {
                override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {}
                override fun onError(e: Throwable) {}
                override fun onUserCancelled() {}
            })
        // Runs whatever session setup was posted to the main looper before a test starts a
        // section.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : android.app.Activity> startSection(type: IdScan.IdType?, step: IdScan.ScanStep, screen: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        // A null type leaves the choice to the user; the chooser tests rely on this to get
        // IDTypeChooserActivity instead of a tutorial.
        val idScan = IdScan.Builder().setIdType(type).setShowIdTutorials(true).setScanStep(step).build()
        // The flow tag is built from the step, which gives the completed section_BACK and
        // completed section_FRONT entries seen in events.
        IncodeWelcome.t4().startOnboardingSection(app, FlowConfig.Builder().setFlowTag("section_${step.name}").addID(idScan).build(), section)
        return opened(screen)
    }

    private fun <T : android.app.Activity> opened(screen: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Fails early if a different screen was started than the one the test expects.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun closingTheBackTutorialSkipsTheBackSide() {
        val tutorial = startSection(IdScan.IdType.ID, IdScan.ScanStep.BACK, TutorialBackActivity::class.java)

        tutorial.findViewById<View>(R.id.btnClose).performClick()

        // Closing the back tutorial reports the back step with status -2, then completes the
        // section, with no error.
        assertEquals(listOf("back", "completed section_BACK"), events)
        assertEquals(-2, result!!.scanStatus)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun passportTutorialPagesItsFourStepsAndClosingEndsTheScan() {
        val tutorial = startSection(IdScan.IdType.PASSPORT, IdScan.ScanStep.FRONT, TutorialPassportActivity::class.java)
        // The pager is looked up as the second child of the close button's parent, so this depends
        // on that layout's child order.
        val root = tutorial.findViewById<View>(R.id.btnClose).parent as android.view.ViewGroup
        assertEquals(4, (root.getChildAt(1) as ViewPager).adapter!!.count)

        tutorial.onBackPressed()

        assertEquals(listOf("front", "completed section_FRONT"), events)
        assertEquals(-2, result!!.scanStatus)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun theIdTypeChooserKeepsTheChoiceAndGoesOnWithItsTutorial() {
        val chooser = startSection(null, IdScan.ScanStep.FRONT, IDTypeChooserActivity::class.java)

        chooser.findViewById<View>(R.id.btnPassport).performClick()

        // The choice is stored in the session's scan session for IdCategory.FIRST before the
        // passport tutorial opens.
        assertEquals(IdScan.IdType.PASSPORT, IncodeWelcome.t4().getSessionProvider().getScanSession().getIdType(IdCategory.FIRST))
        assertTrue(chooser.isFinishing)
        opened(TutorialPassportActivity::class.java).findViewById<View>(R.id.btnClose).performClick()
        assertEquals(listOf("front", "completed section_FRONT"), events)
    }

    @Test
    fun leavingTheIdTypeChooserCancelsTheScan() {
        val chooser = startSection(null, IdScan.ScanStep.FRONT, IDTypeChooserActivity::class.java)

        // Going back from the chooser ends the front step with status -2, the same as closing a
        // tutorial.
        chooser.onBackPressed()

        assertEquals(listOf("front", "completed section_FRONT"), events)
        assertEquals(-2, result!!.scanStatus)
        assertTrue(chooser.isFinishing)
    }
}
