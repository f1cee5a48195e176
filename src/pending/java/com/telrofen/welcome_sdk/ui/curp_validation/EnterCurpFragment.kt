/*
 * A fragment where the user types an 18-character CURP, with Continue enabled only at that length.
 * On Continue the input is uppercased, checked with PatternValidator and, if valid, handed to the
 * EnterCurpListener; a second button calls onContinue instead. The view binding lives from
 * onCreateView to onDestroyView and is read through a getter that force-unwraps it, so
 * onCreateView must run before any view access. Nearly every method also reads and rewrites
 * counters held in the companion object, which all instances share, and throws when a sum from
 * those counters has a certain parity. The companion also holds a routine that turns int arrays
 * back into strings using shared block state in BlockCipher.
 */
package com.telrofen.welcome_sdk.ui.curp_validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.c.EnterCurpBinding
import com.telrofen.welcome_sdk.commons.ui.CameraFacing
import com.telrofen.welcome_sdk.commons.utils.PatternValidator

import app.ui.ViewDebouncer

import java.util.Locale

import SharedState.BlockCipher

class EnterCurpFragment : CameraFacing<EnterCurpFragment.EnterCurpListener>() {

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * viewBinding.
     */
    private var binding: EnterCurpBinding? = null

    /**
     * Throws on the !! if read outside the view's lifetime, and throws when flowState + 107 is
     * even. With flowState 56, i is 163, which is odd, so the binding is returned and flowState
     * becomes (35 + 107) % 128 = 14.
     */
    private val viewBinding: EnterCurpBinding
        get() {
            val i = flowState + 107
            flowCounter = i % 128
            val result = binding!!
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            flowState = (flowCounter + 107) % 128
            return result
        }

    /**
     * onCurpValidated receives the uppercased input only after PatternValidator accepts it;
     * onContinue is raised by the generate button and carries no data.
     */
    interface EnterCurpListener {
        fun onCurpValidated(curp: String)
        fun onContinue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.editTextCurp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val i = watcherCounter + 15
                watcherState = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
            }

            // Enables Continue only when the text is exactly 18 characters. The call to
            // applyValidity(true) runs on every edit, so an error look set by a failed Continue
            // lasts only until the next keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val continueButton = watcherBinding().btnContinue
                if (s != null) {
                    watcherCounter = (watcherState + 49) % 128
                }
                val isEdited = s?.isNotEmpty() == true

                val isComplete = isEdited && s?.length == 18
                if (!isComplete) {
                    watcherState = (watcherCounter + 99) % 128
                }
                continueButton.isEnabled = isComplete
                applyValidity(true)
            }

            override fun afterTextChanged(s: Editable?) {
                val i = watcherCounter + 89
                watcherState = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
            }
        })

        // Uppercasing with Locale.ROOT keeps validation independent of the device language.
        // Invalid input gets the error styling and goes no further; valid input with no listener
        // attached is dropped.
        viewBinding.btnContinue.setOnClickListener {
            flowCounter = (flowState + 29) % 128
            ViewDebouncer.disableBriefly(viewBinding.btnContinue)

            val input = viewBinding.editTextCurp.text.toString().uppercase(Locale.ROOT)
            val isCurpValid = PatternValidator.isValid(input)
            updateInputState(isCurpValid)

            if (isCurpValid) {
                val i = flowCounter + 123
                flowState = i % 128
                val currentListener = listener
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
                if (currentListener != null) {
                    currentListener.onCurpValidated(input)
                    return@setOnClickListener
                }
                flowState = (flowCounter + 51) % 128
            }
        }

        // Forwards to onContinue without reading or validating the text field.
        viewBinding.btnGenerate.setOnClickListener {
            flowState = (flowCounter + 79) % 128
            ViewDebouncer.disableBriefly(viewBinding.btnGenerate)
            val currentListener = listener
            if (currentListener != null) {
                val i = flowCounter + 97
                flowState = i % 128
                currentListener.onContinue()
                if (i % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
        }

        // Show the no-CURP hint and the generate button only when the config enables this flow
        viewBinding.tvNoCurp.visibility = if (IncodeWelcome.getConfig().incodeApiConfig.isEnrolamientoCargaAvanceFlow()) {
            flowState = (flowCounter + 107) % 128
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.btnGenerate.visibility = if (IncodeWelcome.getConfig().incodeApiConfig.isEnrolamientoCargaAvanceFlow()) {
            View.VISIBLE
        } else {
            flowCounter = (flowState + 5) % 128
            View.GONE
        }
    }

    /**
     * Hands the binding to the text watcher while advancing the shared counters; it throws when
     * flowCounter + 73 or flowCounter + 29 is odd.
     */
    private fun watcherBinding(): EnterCurpBinding {
        val i = flowCounter + 73
        flowState = i % 128
        if (i % 2 != 0) {
            viewBinding
            throw NullPointerException()
        }
        val result = viewBinding
        val next = flowCounter + 29
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Always called with true from onTextChanged, so its net effect is to restore the normal input
     * styling.
     */
    private fun applyValidity(isValid: Boolean){
        flowCounter = (flowState + 119) % 128
        updateInputState(isValid)
        val i = flowCounter + 27
        flowState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Switches the text color, background and error label together between the normal and error
     * looks.
     */
    private fun updateInputState(valid: Boolean) {
        // context is null once the fragment is detached; then only the color change is skipped,
        // while the background and label below are still updated.
        context?.also {
            val state = if (valid) R.color.onboard_sdk_InputEditText_TextColor else R.color.onboard_sdk_InputEditTextError_TextColor
            viewBinding.editTextCurp.setTextColor(ContextCompat.getColor(it, state))
        }
            ?: run { flowState = (flowCounter + 75) % 128 }

        val curpInput = viewBinding.editTextCurp
        val backgroundResId = if (valid) {
            flowState = (flowCounter + 15) % 128
            R.drawable.onboard_sdk_InputEditText_Background
        } else {
            R.drawable.onboard_sdk_InputEditTextError_Background
        }
        curpInput.setBackgroundResource(backgroundResId)


        // INVISIBLE keeps the error label's space in the layout
        viewBinding.tvError.visibility = if (valid) {
            flowState = (flowCounter + 61) % 128
            View.INVISIBLE
        } else {
            flowState = (flowCounter + 35) % 128
            View.VISIBLE
        }

    }

    /**
     * Returns 27 when flowCounter + 61 is odd and 16 otherwise, so the value depends on the
     * counters' state at the time of the call. For example, flowCounter 1 gives 62, which is even,
     * so the result is 16.
     */
    override val checkState: Int
        get() {
            val i = flowCounter + 61
            flowState = i % 128
            val checkState: Int = if (i % 2 != 0) {
                27
            } else {
                16
            }
            flowCounter = (flowState + 35) % 128
            return checkState
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        flowCounter = (flowState + 121) % 128
        // The binding must be assigned before viewBinding is read on the next line, or the !! in
        // its getter throws.
        binding = EnterCurpBinding.inflate(inflater, container)
        val layout = viewBinding.rootLayout
        flowCounter = (flowState + 109) % 128
        return layout
    }

    /**
     * Clearing the binding releases the view hierarchy, since the fragment instance can outlive
     * its view.
     */
    override fun onDestroyView() {
        val i = flowCounter + 101
        flowState = i % 128
        super.onDestroyView()
        binding = null
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }


    companion object {

        /*
        Below keys are used for string decryption
         */
        private lateinit var roundKeys: IntArray

        // Counters that steer the guard branches throughout this class
        private var flowCounter = 1
        private var flowState = 0
        private var watcherState = 0
        private var watcherCounter = 1
        /**
         * factoryState and factoryCounter are touched only in newInstance.
         */
        private var factoryState = 0
        private var factoryCounter = 1

        /**
         * Assigns roundKeys before any read, since reading a lateinit property before assignment
         * throws.
         */
        private fun InitKeys(){
            roundKeys = intArrayOf()
        }

        /**
         * Runs once when the companion is first used. With the starting values, i is 1 + 53 = 54,
         * which is even, so flowState becomes 54 and nothing is thrown.
         */
        init {
            InitKeys()
            val i = flowCounter + 53
            flowState = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Gets the string from an array containing encrypted data.
         *
         * @param encryptedChars The array containing the encrypted data.
         * @param numOfChars The number of characters to decode.
         * @return Returns the decoded string.
         */
        private fun StringMatches(encryptedChars: IntArray, numOfChars: Int): String {
            // The lock guards BlockCipher.index, left and right, which are shared static fields,
            // so two concurrent calls would corrupt each other's blocks.
            synchronized(BlockCipher.lock) {
                val currentBlock = CharArray(4)
                // Each input int yields two chars. A 4-int input therefore gives 8 chars, produced
                // in two passes at index 0 and index 2.
                val decodedChars = CharArray(encryptedChars.size shl 1)

                val cloneOfRoundKeys = roundKeys.clone()
                BlockCipher.index = 0

                // Each pass consumes two ints, reading index + 1, so the input length is expected
                // to be even.
                while (BlockCipher.index < encryptedChars.size) {
                    val encryptedCharAtIndex = encryptedChars[BlockCipher.index]
                    currentBlock[0] = (encryptedCharAtIndex shr 16).toChar()
                    currentBlock[1] = encryptedCharAtIndex.toChar()

                    val encryptedCharAtNextIndex = encryptedChars[BlockCipher.index + 1]
                    currentBlock[2] = (encryptedCharAtNextIndex shr 16).toChar()
                    currentBlock[3] = encryptedCharAtNextIndex.toChar()

                    // Rebuilds two 32-bit halves from the four 16-bit chars: the high half comes
                    // from currentBlock[0] and the low half from currentBlock[1].
                    BlockCipher.left = (currentBlock[0].code shl 16) + currentBlock[1].code
                    BlockCipher.right = (currentBlock[2].code shl 16) + currentBlock[3].code

                    // reverseKeys runs on the clone before and after each block. This leaves the
                    // key order as it was for the next pass, and roundKeys itself is never
                    // changed.
                    BlockCipher.reverseKeys(cloneOfRoundKeys)

                    // Sixteen rounds: the left half is XORed with a round key, the right half
                    // absorbs roundFunction of the left, and the halves are swapped.
                    for (i in 0 until 16) {
                        BlockCipher.left = BlockCipher.left xor cloneOfRoundKeys[i]
                        BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) xor BlockCipher.right

                        val temp = BlockCipher.left
                        BlockCipher.left = BlockCipher.right
                        BlockCipher.right = temp
                    }

                    // Undoes the last round's swap, then whitens both halves with keys 16 and 17.
                    val temp = BlockCipher.left
                    BlockCipher.left = BlockCipher.right
                    BlockCipher.right = temp
                    BlockCipher.right = BlockCipher.right xor cloneOfRoundKeys[16]
                    BlockCipher.left = BlockCipher.left xor cloneOfRoundKeys[17]

                    currentBlock[0] = (BlockCipher.left.ushr(16)).toChar()
                    currentBlock[1] = BlockCipher.left.toChar()
                    currentBlock[2] = (BlockCipher.right.ushr(16)).toChar()
                    currentBlock[3] = BlockCipher.right.toChar()

                    BlockCipher.reverseKeys(cloneOfRoundKeys)

                    val index = BlockCipher.index
                    // Output position is twice the input index, so the ints at index 0 and 1 fill
                    // chars 0 to 3.
                    decodedChars[index shl 1] = currentBlock[0]
                    decodedChars[(index shl 1) + 1] = currentBlock[1]
                    decodedChars[(index shl 1)+ 2] =  currentBlock[2]
                    decodedChars[(index shl 1) + 3] =  currentBlock[3]

                    BlockCipher.index = index + 2
                }

                // numOfChars trims the extra chars left over from the fixed four-char blocks.
                return String(decodedChars, 0, numOfChars)
            }
        }

        @JvmStatic
        fun newInstance(): EnterCurpFragment {
            flowCounter = (flowState + 35) % 128
            val fragment = EnterCurpFragment()
            factoryState = (factoryCounter + 101) % 128

            flowState = (flowCounter + 95) % 128
            return fragment
        }
    }

}
