/*
 * Shows a form whose accept button reports success and whose back action reports cancellation,
 * both through the result subject from IncodeWelcome.getInstance(). onCreate inflates the binding
 * and wires the button to the companion's onAcceptClicked, which debounces the button and then
 * sends the result and finishes. getScreenName builds its name through the companion's decode
 * routine. The counters stateCounter and tempState are rewritten modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.ui.accept_video_selfie

import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import app.ui.ViewDebouncer
import SharedState.ArrayDecoderState

class AcceptVideoSelfieActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the click listener is registered, and read again by
     * onAcceptClicked.
     */
    private lateinit var binding: signature_form_binding

    private fun sendSuccessResultAndFinish() {
        // Emits SUCCESS on the shared subject first, then finishes the activity.
        IncodeWelcome.getInstance().getAcceptVideoSelfieResultSubject().onNext(AcceptVideoSelfieResult(ResultCode.SUCCESS))
        finish()
        stateCounter = (tempState + 103) % 128
    }

    override fun getScreenName(): String {
        stateCounter = (tempState + 95) % 128
        // For input 0 this returns 0.0, so the sign expression below gives 0 and the shift passed
        // to decode is 127.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val decodedValue = decode(
            null,
            null,
            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127,
            ""
        ).intern()
        val next = tempState + 119
        stateCounter = next % 128
        // tempState is odd here, so next is even and no exception is thrown; for example, 71 + 119
        // = 190.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return decodedValue
    }

    override fun onBackPressed() {
        // Cancellation is emitted before the default back handling runs.
        IncodeWelcome.getInstance().getAcceptVideoSelfieResultSubject().onNext(AcceptVideoSelfieResult(ResultCode.USER_CANCELLED))
        super.onBackPressed()
        val next = stateCounter + 43
        tempState = next % 128
        if (next % 2 == 0) {
            27 / 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        tempState = (stateCounter + 49) % 128
        super.onCreate(savedInstanceState)
        binding = signature_form_binding.inflate(layoutInflater)
        setContentView(binding.root)
        val activity = this
        binding.acceptButton.setOnClickListener { view -> onAcceptClicked(activity, view) }
        tempState = (stateCounter + 71) % 128
    }

    companion object {
        private var offset = 93
        private var useChars = true
        private var useBytes = true
        /**
         * stateCounter stays even and tempState stays odd, because each write adds an odd constant
         * to the other and modulo 128 keeps parity; for example, onCreate starting from 0 sets
         * tempState to 49, then 71.
         */
        private var stateCounter = 0
        private var tempState = 1
        private var keyChars = charArrayOf()

        private fun onAcceptClicked(context: AcceptVideoSelfieActivity, genericView: View) {
            stateCounter = (tempState + 15) % 128
            val acceptButton = context.binding.acceptButton
            // The button goes through ViewDebouncer.disableBriefly before the success result is
            // sent.
            ViewDebouncer.disableBriefly(acceptButton)
            context.sendSuccessResultAndFinish()
        }

        // Maps each entry, read back to front, through the key table to rebuild the string
        private fun decode(
            codes: IntArray?,
            text: String?,
            shift: Int,
            data: String?
        ): String {
            val bytes = data?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            // The loop counters live in ArrayDecoderState and are written under its lock, so only
            // one decode uses them at a time.
            synchronized(ArrayDecoderState.lock) {
                val keys = keyChars
                val base = offset
                // useBytes starts true and is never reassigned, so this byte path is taken, and
                // data must be non-null or the !! throws.
                if (useBytes) {
                    ArrayDecoderState.length = bytes!!.size
                    val characters = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val position = ArrayDecoderState.index
                        // Position i reads the byte at length-1-i, so the output is reversed (with
                        // length 3, position 0 reads bytes[2]); the byte plus shift picks a key
                        // char, and base is subtracted from it.
                        characters[position] = keys[bytes[ArrayDecoderState.length - 1 - position] + shift] - base
                        ArrayDecoderState.index = position + 1
                    }
                    return String(characters)
                }
                if (useChars) {
                    ArrayDecoderState.length = chars!!.size
                    val characters = CharArray(ArrayDecoderState.length)
                    ArrayDecoderState.index = 0
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        val position = ArrayDecoderState.index
                        characters[position] = keys[chars[ArrayDecoderState.length - 1 - position].code - shift] - base
                        ArrayDecoderState.index = position + 1
                    }
                    return String(characters)
                }
                ArrayDecoderState.length = codes!!.size
                val characters = CharArray(ArrayDecoderState.length)
                ArrayDecoderState.index = 0
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    val position = ArrayDecoderState.index
                    characters[position] = keys[codes[ArrayDecoderState.length - 1 - position] - shift] - base
                    ArrayDecoderState.index = position + 1
                }
                return String(characters)
            }
        }
    }
}
