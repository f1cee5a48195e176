/*
 * Shows the video selfie tutorial and reports the user's choice as a Boolean on the SDK's video
 * selfie tutorial subject. onCreate inflates the layout, logs the screen opening, and reveals the
 * continue button either at once or after the Lottie animation ends, depending on the flow config.
 * Continue emits true and the exit dialog emits false, both through finishWithResult, which also
 * closes the activity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import cipher.RollingKeyState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.ui.BaseActivity

class TutorialVideoSelfieActivity : BaseActivity() {

    private lateinit var slideUpAnimation: Animation
    private lateinit var binding: signature_form_binding

    /**
     * Built on every access: the key char is 2647 minus the sign of elapsedRealtime (2646 once the
     * clock is positive), and the offset is the sign of the zero vector's length, 0, minus
     * 351188753.
     */
    override val screenName: String
        get() {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val length = PointF.length(0.0f, 0.0f)

            val ret = decode(
                (2647 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                "",
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 351188753,
                "",
                ""
            ).intern()

            return ret
        }

    /**
     * Back does not close directly; it opens the exit dialog, whose listener finishes with false.
     */
    override fun onBackPressed() {
        showExitDialog { _, _ ->
            run {
                onExitDialogClick(this, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = signature_form_binding.inflate(layoutInflater)
        setContentView(binding.rootView)

        EventTracker.trackScreenOpened(screenNamespace(), this)

        slideUpAnimation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.onboard_sdk_slide_up
        )

        // Without the wait flag the button appears at once; with it, only after the Lottie
        // animation ends.
        if (!IncodeWelcome.getInstance().getFlowConfig().isWaitForTutorials()) {
            showContinueButton()
        } else {
            binding.lottieAnimation.setOnLottieAnimationEndListener { showContinueButton() }
        }

        binding.continueButton.setOnClickListener { view -> onContinueClick(this, view) }
    }

    private companion object {
        private val maskLong = 0L
        private val maskInt = 1187398311
        private val maskChar = '\u0000'

        private fun onExitDialogClick(activity: TutorialVideoSelfieActivity, z: Boolean) {
            activity.finishWithResult(z)
        }

        private fun onContinueClick(activity: TutorialVideoSelfieActivity, view: View) {
            activity.confirmAndFinish()
        }

        // Decodes an obfuscated string literal with a rolling key.
        private fun decode(key: Char, data: String, offset: Int, seed: String, state: String): String {
            val stateChars = state.toCharArray()
            val seedChars = seed.toCharArray()
            val dataChars = data.toCharArray()
            // The lock guards RollingKeyState.index and value, fields this loop reads and writes,
            // so concurrent decodes cannot interleave.
            synchronized(RollingKeyState.lock) {
                val keys = seedChars.clone()
                val rolling = stateChars.clone()
                keys[0] = (key.code xor keys[0].code).toChar()
                // Char plus Int keeps the low 16 bits of the sum, so the large negative offset
                // wraps.
                rolling[2] = rolling[2] + offset
                val length = dataChars.size
                val result = CharArray(length)
                RollingKeyState.index = 0
                while (true) {
                    val index = RollingKeyState.index
                    if (index >= length) {
                        return String(result)
                    }
                    val next = (index + 2) % 4
                    val last = (index + 3) % 4
                    val product = keys[index % 4].code * 32718
                    val carry = rolling[next]
                    // The new value is (current key times 32718 plus carry) mod 65535; key 3 with
                    // carry 0 gives 98154 mod 65535 = 32619.
                    val value = ((product + carry.code) % 65535).toChar()
                    RollingKeyState.value = value
                    // The quotient for the key at the last slot becomes that slot's carry, then
                    // the key there is replaced by the new value.
                    rolling[last] = ((keys[last].code * 32718 + carry.code) / 65535).toChar()
                    keys[last] = value
                    val current = RollingKeyState.index
                    // The output char is the value XOR the input char, XORed with the three masks
                    // and cut back to 16 bits.
                    result[current] = ((value.code xor dataChars[current].code).toLong()
                            xor maskLong
                            xor maskInt.toLong()
                            xor maskChar.code.toLong()).toInt().toChar()
                    RollingKeyState.index = current + 1
                }
            }
        }
    }

    private fun showContinueButton() {
        val continueButton: View = binding.continueButton

        // This guard keeps a second call from replaying the slide-up animation.
        if(continueButton.visibility != View.VISIBLE) {
            continueButton.startAnimation(slideUpAnimation)
            continueButton.visibility = View.VISIBLE
        }
    }

    private fun confirmAndFinish() {
        val button: View = binding.continueButton
        // Disabling the button first stops further taps from running this again.
        button.isEnabled = false
        val screenNs = screenNamespace()
        EventTracker.trackContinueClicked(screenNs, this)
        finishWithResult(true)
    }

    private fun finishWithResult(result: Boolean) {
        // Subscribers get the result before the activity finishes; continue sends true, the exit
        // dialog false.
        IncodeWelcome.getInstance().getVideoSelfieTutorialSubject().onNext(result)

        this.finish()
    }
}
