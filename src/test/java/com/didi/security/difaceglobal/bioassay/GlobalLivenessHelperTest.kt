/*
 * Tests GlobalLivenessHelper on a hand-built root holding just three views: the action
 * ViewFlipper, the voice TextView, which starts INVISIBLE, and the tip TextView. showActionViews
 * fills the flipper with one child per action index, or with a single child when given null.
 * showNextAction moves the flipper and may show the voice view. In the "BR" run, the voice view
 * stays hidden under SDK language es-MX and becomes visible under pt-BR. The language sits in
 * OneSdkManager's static parameters, so the test swaps it between calls and clears it afterwards.
 */
package com.didi.security.difaceglobal.bioassay

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.didi.safety.onesdk.OneSdkParam
import com.didi.safety.onesdk.manager.OneSdkManager
import com.didi.security.difaceglobal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalLivenessHelperTest {
    /**
     * A getter rather than a stored value, so each access reads the current application; flipper
     * and voice are looked up from the current root the same way.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: FrameLayout
    private val flipper get() = root.findViewById<ViewFlipper>(R.id.face_action_container)
    private val voice get() = root.findViewById<TextView>(R.id.face_voice_ctr)

    @Before
    fun setUp() {
        OneSdkManager.init(app)
        root = FrameLayout(app)
        root.addView(ViewFlipper(app).apply { id = R.id.face_action_container })
        // The ids must be the ones the helper looks up; starting the voice view INVISIBLE means
        // any later VISIBLE can only come from the helper.
        root.addView(TextView(app).apply { id = R.id.face_voice_ctr; visibility = View.INVISIBLE })
        root.addView(TextView(app).apply { id = R.id.recognizing_tip_up })
    }

    @After
    fun tearDown() {
        OneSdkManager.setSdkParam(null)
    }

    private fun sdkLanguage(lang: String) {
        OneSdkManager.setSdkParam(OneSdkParam().apply { language = lang })
    }

    @Test
    fun actionsFillTheFlipperAndTheNextActionSpeaksOnlyToPortugueseInBrazil() {
        val helper = GlobalLivenessHelper(app, root, "BR")
        helper.showActionViews(intArrayOf(1, 4))
        assertEquals(2, flipper.childCount)

        sdkLanguage("es-MX")
        // showNextAction(1, 4) moves the flipper to child 1, and under es-MX the voice view stays
        // hidden.
        helper.showNextAction(1, 4)
        assertEquals(1, flipper.displayedChild)
        assertEquals(View.INVISIBLE, voice.visibility)

        sdkLanguage("pt-BR")
        helper.showNextAction(4, 0)
        assertEquals(View.VISIBLE, voice.visibility)

        // An index the engine does not define neither flips nor speaks.
        helper.reset()
        // After reset, index 9 is not an action the engine defines, so the flipper stays on child
        // 0, the voice view stays hidden, and the tip shows the hold-phone text.
        helper.showNextAction(9, 0)
        assertEquals(0, flipper.displayedChild)
        assertEquals(View.INVISIBLE, voice.visibility)
        assertEquals(app.getString(R.string.df_liveness_hold_phone),
            root.findViewById<TextView>(R.id.recognizing_tip_up).text.toString())
    }

    @Test
    fun noActionsMeansShakeAndJapanGetsItsOwnPrompts() {
        // A null action list still puts one child, shake, in the flipper, and the "JP" helper uses
        // the Japan prompts.
        GlobalLivenessHelper(app, root, "JP").showActionViews(null)
        assertEquals(1, flipper.childCount)
        // getGifJp's path ends with "/" followed by the Japan shake drawable's resource id.
        assertTrue(ActionType.SHAKE.getGifJp().endsWith("/" + R.drawable.df_liveness_action_shake_jp))
        assertEquals(ActionType.SHAKE, ActionType.index(3))
    }
}
