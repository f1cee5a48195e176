/*
 * Shows the selfie tutorial screen and reports whether the user goes on to the selfie step or
 * leaves. On creation it reveals the continue button with a slide-up animation, either once the
 * Lottie animation ends or at once when the SDK config turns tutorial animation off. Continuing
 * emits true and confirming the exit dialog emits false, both through the shared tutorial result
 * subject, and then the activity finishes. The screen name comes from the companion's decode
 * routine, which serializes on DecodeState2.lock because it keeps its loop counter in
 * DecodeState2.position.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.c.TutorialSelfieBinding
import com.telrofen.welcome_sdk.commons.utils.EventTracker
import com.telrofen.welcome_sdk.ui.BaseActivity

import SharedState.DecodeState2

class TutorialSelfieActivity : BaseActivity() {

    companion object {
        private var encodedChars = charArrayOf()

        // Rebuilds a string from a slice of encodedChars: optional bit mask, rotation, reversal and shift.
        private fun decodeString(reverse: Boolean, params: IntArray, mask: String?): String {
            val maskBytes = mask?.toByteArray(charset(""))
            // The whole decode runs under the lock because every loop below keeps its index in the
            // shared DecodeState2.position, so two decodes running at once would corrupt each
            // other's counter.
            synchronized(DecodeState2.lock) {
                // params is read as offset, length, shift and rotation, with offset and length
                // selecting a slice of encodedChars.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                // When a mask is given, each output char is twice the stored char, plus the mask
                // bit, minus the previous output char. For example, stored 65 with bit 1 and
                // previous 0 gives 131.
                if (maskBytes != null) {
                    val unmasked = CharArray(length)
                    DecodeState2.position = 0
                    var previous = '\u0000'
                    while (true) {
                        var index = DecodeState2.position
                        if (index >= length) {
                            break
                        }
                        if (maskBytes[index].toInt() == 1) {
                            unmasked[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            unmasked[index] = ((chars[index].code shl 1) - previous.code).toChar()
                        }
                        previous = unmasked[index]
                        index++
                        DecodeState2.position = index
                    }
                    chars = unmasked
                }
                // Left rotation: the first rotation chars move to the end, so "abcde" with
                // rotation 2 becomes "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                // Steps run in a fixed order: unmask, rotate, reverse, then shift. Reordering them
                // yields a different string.
                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeState2.position = 0
                    while (true) {
                        var index = DecodeState2.position
                        if (index >= length) {
                            break
                        }
                        reversed[index] = chars[length - index - 1]
                        index++
                        DecodeState2.position = index
                    }
                    chars = reversed
                }
                // Subtracts the shift from every char code after reversal.
                if (shift > 0) {
                    DecodeState2.position = 0
                    while (true) {
                        var index = DecodeState2.position
                        if (index >= length) {
                            break
                        }
                        chars[index] = (chars[index].code - params[2]).toChar()
                        index++
                        DecodeState2.position = index
                    }
                }
                return String(chars)
            }
        }
    }

    private lateinit var binding: TutorialSelfieBinding
    private lateinit var slideUpAnimation: Animation

    override fun getScreenName(): String {
        // intern returns the pooled instance, so repeated calls yield one shared string.
        return decodeString(true, intArrayOf(), "").intern()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TutorialSelfieBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        EventTracker.trackScreenOpened(getTrackedScreen(), this)

        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.onboard_sdk_slide_up)

        // With animation enabled, the button appears only when the Lottie animation reports its
        // end.
        if (IncodeWelcome.getInstance().getSdkConfig().isTutorialAnimationEnabled()) {
            binding.lottieAnimationView.setOnLottieAnimationEndListener {
                showTutorialView()
            }
        } else {
            showTutorialView()
        }

        binding.btnContinue.setOnClickListener { proceedToSelfie() }
    }

    /**
     * Back does not leave directly; only confirming the exit dialog reports false and finishes.
     */
    override fun onBackPressed() {
        showExitDialog { _: DialogInterface, _: Int ->
            finishWithResult(false)
        }
    }

    private fun showTutorialView() {
        // Skips a button that is already visible, so a second call does not replay the slide-up.
        if (binding.btnContinue.visibility != View.VISIBLE) {
            binding.btnContinue.startAnimation(slideUpAnimation)
            binding.btnContinue.visibility = View.VISIBLE
        }
    }

    private fun proceedToSelfie() {
        // Disabling the button first stops a fast second tap from emitting the result twice.
        binding.btnContinue.isEnabled = false
        EventTracker.trackContinueClicked(getTrackedScreen(), this)
        finishWithResult(true)
    }

    private fun finishWithResult(isSuccess: Boolean) {
        // The result is emitted before finish so subscribers learn the outcome while the activity
        // still exists.
        IncodeWelcome.getInstance().getTutorialResultSubject().onNext(isSuccess)
        finish()
    }
}
