/*
 * Runs a signature capture screen and wires its view to a SignatureController, which is built from
 * the inherited presenter and this activity as its SignatureFormView. The controller calls back
 * into onSignatureUpdated, onSignatureCleared and onSignatureResult, which toggle the clear and
 * done buttons, the sign-here hint and the loader. A done tap is debounced, shows the loader and
 * asks the controller to save. The result then hides the loader and is passed to the base class's
 * finishWithResult. String constants come from decodeString in the companion, which guards shared
 * DecoderState counters with one lock.
 */
package com.telrofen.welcome_sdk.ui.signature_form

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.c.SignatureFormBinding
import com.telrofen.welcome_sdk.results.SignatureFormResult
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormActivity
import decoder.DecoderState
import signature.SignatureController
import signature.SignatureFormView
import app.ui.ViewDebouncer

class SignatureFormActivity :
    BaseSignatureFormActivity(),
    SignatureFormView {
    private lateinit var binding: SignatureFormBinding
    private lateinit var signatureController: SignatureController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so the base class's
        // onCreate already runs with this layout in place.
        binding = SignatureFormBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        super.onCreate(savedInstanceState)
        // The controller is created only after super.onCreate returns and takes the inherited
        // presenter.
        signatureController =
            SignatureController(presenter, this)
        // getIntExtra yields 0 when the extra is absent, and the checks below treat 0 as unset, so
        // the layout's own texts stay.
        val titleRes = intent.getIntExtra(decodeString(null, null, 127, "").intern(), 0)
        val textRes = intent.getIntExtra(decodeString(null, null, 127, "").intern(), 0)
        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes)
        }
        if (textRes != 0) {
            binding.tvDescription.setText(textRes)
        }
        binding.btnDone.setOnClickListener {
            // saveSignature disables btnDone through updateViewState, so further taps are blocked
            // until onSignatureResult re-enables it.
            ViewDebouncer.debounce(binding.btnDone)
            saveSignature()
        }
        binding.btnClear.setOnClickListener { clearSignature() }
    }

    private fun saveSignature() {
        updateViewState(true)
        signatureController.saveSignature()
    }

    private fun clearSignature() {
        signatureController.clearSignature()
    }

    override fun getFormTitle(): String {
        return decodeString(null, null, 127, "").intern()
    }

    /**
     * After the first stroke, isEmpty is false, so both buttons are enabled and the hint is
     * hidden. The hint shows only while the pad is empty.
     */
    override fun onSignatureUpdated(isEmpty: Boolean) {
        setClearEnabled(!isEmpty)
        setSaveEnabled(!isEmpty)
        setPreviewVisible(isEmpty)
    }

    /**
     * Unlike onSignatureUpdated(true), this hides the hint as well as disabling both buttons.
     */
    override fun onSignatureCleared() {
        setClearEnabled(false)
        setSaveEnabled(false)
        setPreviewVisible(false)
    }

    private fun updateViewState(loading: Boolean) {
        binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
        // Passing false re-enables done whether or not the pad holds a signature.
        binding.btnDone.isEnabled = !loading
    }

    override fun onSignatureResult(result: SignatureFormResult) {
        updateViewState(false)
        super.finishWithResult(result)
    }

    /**
     * Status changes have no effect on this screen.
     */
    override fun onStatusChanged(status: Int) {
        // do nothing
    }

    private fun setPreviewVisible(visible: Boolean) {
        binding.tvSignHere.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setClearEnabled(enabled: Boolean) {
        binding.btnClear.isEnabled = enabled
    }

    private fun setSaveEnabled(enabled: Boolean) {
        binding.btnDone.isEnabled = enabled
    }

    companion object {
        /**
         * The companion's table, key and flags are shared by every decodeString call.
         */
        private var cipherTable = charArrayOf()

        private var cipherKey = 285

        /**
         * When true, the byte path is taken and the other flag is never read.
         */
        private var useSecondTable = true

        private var useFirstTable = true

        // Reads the input backwards, looks each code up in cipherTable at the given offset and subtracts cipherKey.
        private fun decodeString(
            code2: IntArray?,
            encodedName: String?,
            periodFirst: Int,
            iso88591: String?
        ): String {
            // DecoderState.length and index are shared counters, so the lock keeps concurrent
            // calls from mixing their loops.
            synchronized(DecoderState.lock) {
                val bArray = iso88591?.toByteArray(charset(""))
                val array = encodedName?.toCharArray()
                val table =
                    cipherTable
                val key = cipherKey
                // The byte path offsets each byte up by periodFirst, while the char and int paths
                // offset down. With periodFirst 127, byte 3 reads table[130].
                if (useSecondTable) {
                    DecoderState.length = bArray!!.size
                    val chars = CharArray(DecoderState.length)
                    DecoderState.index = 0
                    while (DecoderState.index <
                        DecoderState.length
                    ) {
                        // Output slot i takes input slot length-1-i, so the result comes out in
                        // reverse input order.
                        chars[DecoderState.index] =
                            (table[bArray[DecoderState.length - 1 - DecoderState.index] + periodFirst].code - key).toChar()
                        DecoderState.index = DecoderState.index + 1
                    }
                    return String(chars)
                } else if (useFirstTable) {
                    DecoderState.length = array!!.size
                    val chars = CharArray(DecoderState.length)
                    DecoderState.index = 0
                    while (DecoderState.index <
                        DecoderState.length
                    ) {
                        chars[DecoderState.index] =
                            (table[array[DecoderState.length - 1 - DecoderState.index].code - periodFirst].code - key).toChar()
                        DecoderState.index = DecoderState.index + 1
                    }
                    return String(chars)
                } else {
                    DecoderState.length = code2!!.size
                    val chars = CharArray(DecoderState.length)
                    DecoderState.index = 0
                    while (DecoderState.index <
                        DecoderState.length
                    ) {
                        chars[DecoderState.index] =
                            (table[code2[DecoderState.length - 1 - DecoderState.index] - periodFirst].code - key).toChar()
                        DecoderState.index = DecoderState.index + 1
                    }
                    return String(chars)
                }
            }
        }
    }
}
