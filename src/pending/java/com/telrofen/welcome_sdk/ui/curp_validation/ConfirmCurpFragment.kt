package com.telrofen.welcome_sdk.ui.curp_validation

import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.CameraFacing
import com.telrofen.welcome_sdk.commons.utils.PatternValidator
import com.telrofen.welcome_sdk.c.ConfirmCurpBinding
import decoding.DecodeCursor
import java.util.Locale
import app.ui.ViewDebouncer

/**
 * Lets the user review or edit a CURP and hands the result to a Listener. onCreate reads the
 * starting value from the fragment arguments into initialCurp, and onViewCreated puts it into the
 * edit text once the binding exists. Each edit sets the continue button from the text length and
 * clears the error styling. Pressing continue upper-cases the text, checks it with
 * PatternValidator, styles the field with the result and, if it is valid, reports it with a flag
 * saying whether it differs from the initial value. Most methods also advance the shared companion
 * counters stateA and stateB.
 */
class ConfirmCurpFragment : CameraFacing<ConfirmCurpFragment.Listener?>() {
    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * requireBinding, which throws outside that window.
     */
    private var binding: ConfirmCurpBinding? = null

    /**
     * CURP from the arguments, compared with the submitted value to set the modified flag; null
     * when there are no arguments or no value under the key.
     */
    private var initialCurp: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Every counter update has the form (x + k) % 128, so the counters stay in 0..127.
        ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 87) % 128
        super.onCreate(savedInstanceState)
        val args = arguments
        // Read with a key built by decodeChars; with no arguments the else branch leaves the value
        // null.
        var curp: String?
        if (args != null) curp = args.getString(
            decodeChars(
                (KeyEvent.getMaxKeyCode() shr 16) + 7, "", 5 - Color.green(0), KeyEvent.keyCodeFromString(
                    ""
                ) + 127, false
            ).intern()
        ) else {
            ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 39) % 128
            curp = null
        }
        initialCurp = curp
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 53) % 128
        // The binding is kept in the field so the listeners and setInputValid can reach the views
        // later.
        binding = ConfirmCurpBinding.inflate(inflater, container)
        val root = requireBinding().rootLayout
        ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 61) % 128
        return root
    }


    override fun onDestroyView() {
        val i = ConfirmCurpFragment.stateA + 51
        ConfirmCurpFragment.stateB = i % 128
        if (i % 2 != 0) {
            super.onDestroyView()
            binding = null
            throw NullPointerException()
        } else {
            super.onDestroyView()
            // Cleared after the superclass tears down the view, so a later requireBinding call
            // throws instead of reaching a detached view.
            binding = null
            ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 57) % 128
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is set before the watcher is attached, so filling in the initial CURP does not
        // run onTextChanged.
        requireBinding().editTextCurp.setText(initialCurp)
        requireBinding().editTextCurp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                watcherStateB = (watcherStateA + 119) % 128
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 1) % 128
                val continueButton = requireBinding().btnContinue
                ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 73) % 128
                continueButton.setEnabled(
                    if (s == null) false else {
                        val i = watcherStateB + 99
                        watcherStateA = i % 128
                        if (i % 2 != 0) {
                            val trap = 43 / 0
                        }
                        // A CURP has 18 characters, so 17 typed characters give false here and 18
                        // give true.
                        if (s.length != 0 && s.length == 18) {
                            watcherStateA = (watcherStateB + 39) % 128
                            true
                        } else false
                    })
                ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 125) % 128
                // Any edit removes error styling left over from a failed submit.
                setInputValid(true)
                ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 73) % 128
                val i2 = watcherStateB + 55
                watcherStateA = i2 % 128
                if (i2 % 2 != 0) {
                    val z = 38 / 0
                }
            }

            override fun afterTextChanged(s: Editable?) {
                watcherStateA = (watcherStateB + 13) % 128
            }
        })

        // Continue submits the typed value, while generate only notifies the listener through
        // onConfirm.
        requireBinding().btnContinue.setOnClickListener(View.OnClickListener { v: View? ->
            this.onConfirmClicked(
                v
            )
        })

        requireBinding().btnGenerate.setOnClickListener(View.OnClickListener { v: View? ->
            this.onEditClicked(
                v
            )
        })
        val i = ConfirmCurpFragment.stateA + 119
        ConfirmCurpFragment.stateB = i % 128
        if (i % 2 != 0) {
            val z2 = 71 / 0
        }
    }

    /**
     * Passes the generate button to ViewDebouncer.disableBriefly and then calls
     * listener.onConfirm; when getListener returns null nothing else happens.
     */
    private fun onEditClicked(v: View?) {
        ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 43) % 128
        ViewDebouncer.disableBriefly(requireBinding().btnGenerate)
        val listener: Listener? = getListener()
        if (listener != null) {
            val i = ConfirmCurpFragment.stateA + 87
            ConfirmCurpFragment.stateB = i % 128
            listener.onConfirm()
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    private fun onConfirmClicked(v: View?) {
        ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 9) % 128
        ViewDebouncer.disableBriefly(requireBinding().btnContinue)

        // Locale.ROOT makes the upper-casing independent of the device locale, for example so a
        // Turkish locale does not turn i into a dotted capital.
        val curp = requireBinding().editTextCurp.getText().toString().uppercase(Locale.ROOT)
        val valid = PatternValidator.isValid(curp)
        // The styling is updated for both outcomes; an invalid CURP shows the error state and
        // nothing is reported.
        setInputValid(valid)
        if (valid) {
            ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 37) % 128
            var modified = false
            // The comparison ignores case, so an initial lowercase value and the same value
            // upper-cased count as unchanged; a null initialCurp never equals the typed text, so
            // modified becomes true.
            if (!initialCurp.equals(curp, ignoreCase = true)) {
                ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 121) % 128
                modified = true
            }
            val listener: Listener? = getListener()
            if (listener != null) {
                ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 61) % 128
                // The listener receives the upper-cased text, not the raw input.
                listener.onCurpSubmitted(curp, modified)
            }
        }
    }

    /**
     * Switches the text color, background and error label between the normal and error resources,
     * and sets the enabled state of continue to valid. Without a context, the color step is
     * skipped and the other steps still run.
     */
    private fun setInputValid(valid: Boolean) {
        ConfirmCurpFragment.stateA = (ConfirmCurpFragment.stateB + 39) % 128
        val ctx = context
        if (ctx != null) {
            val i = stateA + 9
            stateB = i % 128
            if (i % 2 != 0) {
                requireBinding().editTextCurp
                throw NullPointerException()
            }
            requireBinding().editTextCurp.setTextColor(
                ContextCompat.getColor(
                    ctx, (if (valid) R.color.onboard_sdk_InputEditText_TextColor else R.color.onboard_sdk_InputEditTextError_TextColor))
            )
        }

        val editText = requireBinding().editTextCurp
        val background: Int
        if (valid) {
            val i = ConfirmCurpFragment.stateB + 115
            ConfirmCurpFragment.stateA = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            background = R.drawable.onboard_sdk_InputEditText_Background
        } else {
            background = R.drawable.onboard_sdk_InputEditTextError_Background
        }
        editText.setBackgroundResource(background)
        val errorView = requireBinding().tvError
        // When the input is valid the label is hidden with INVISIBLE rather than GONE, so it keeps
        // its space and the layout does not shift.
        val visibility: Int
        if (valid) {
            val i = ConfirmCurpFragment.stateB + 79
            ConfirmCurpFragment.stateA = i % 128
            visibility = if (i % 2 == 0) 5 else View.INVISIBLE
        } else {
            ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 97) % 128
            visibility = View.VISIBLE
        }
        errorView.setVisibility(visibility)
        requireBinding().btnContinue.setEnabled(valid)
        ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 95) % 128
    }

    /**
     * Returns the binding through !!, so a call before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private fun requireBinding(): ConfirmCurpBinding {
        val i = ConfirmCurpFragment.stateB + 67
        ConfirmCurpFragment.stateA = i % 128
        if (i % 2 == 0) {
            binding!!
            throw NullPointerException()
        }
        val current = binding!!
        ConfirmCurpFragment.stateB = (ConfirmCurpFragment.stateA + 1) % 128
        return current
    }

    /**
     * Stores (stateB + 55) % 128 in stateA and returns 107 or 16 from the parity of stateB + 55;
     * for example stateB = 0 gives 55, which is odd, so the result is 16.
     */
    override fun checkState(): Int {
        val i = ConfirmCurpFragment.stateB + 55
        ConfirmCurpFragment.stateA = i % 128
        return if (i % 2 == 0) 107 else 16
    }

    /**
     * Implemented by the host to receive a submitted CURP with its modified flag, or the generate
     * request.
     */
    interface Listener {
        fun onCurpSubmitted(curp: String, modified: Boolean)
        fun onConfirm()
    }

    companion object {
        // Shared counters; odd values at some checkpoints abort with an exception.
        private var stateA: kotlin.Int = 1;
        private var stateB: kotlin.Int = 0;
        private var watcherStateA: kotlin.Int = 0;
        private var watcherStateB: kotlin.Int = 1;

        /**
         * decodeArg0 is subtracted from every character in decodeChars, and keyShift from every
         * character in decodeKey.
         */
        private var decodeArg0: kotlin.Int = 24;
        private var keyShift: kotlin.Int = 160;

        init {
            // Decoded once at class load; the result is not kept.
            val length = PointF.length(0.0f, 0.0f)
            decodeChars(
                TextUtils.indexOf("", '0', 0, 0) + 8,
                "",
                5 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                127 - TextUtils.indexOf("", "", 0),
                false
            ).intern()
            // With stateA still at its initial 1, stateB becomes (1 + 63) % 128 = 64.
            stateB = (stateA + 63) % 128
        }

        /**
         * Stores the CURP in the arguments bundle under a key built by decodeKey; the framework
         * keeps arguments across fragment recreation, and onCreate reads the value back from
         * there.
         */
        @JvmStatic
        fun newInstance(curp: String?): ConfirmCurpFragment {
            val i = stateA + 41
            stateB = i % 128
            val f = ConfirmCurpFragment()
            val args = Bundle()
            if (i % 2 != 0) {
                args.putString(
                    decodeKey(
                        7 - View.resolveSizeAndState(0, 0, 0),
                        "",
                        4 - TextUtils.indexOf("", "", 0, 0),
                        263 - View.getDefaultSize(0, 0),
                        false
                    ).intern(), curp
                )
                f.setArguments(args)
                throw NullPointerException()
            } else {
                args.putString(
                    decodeKey(
                        7 - View.resolveSizeAndState(0, 0, 0),
                        "",
                        4 - TextUtils.indexOf("", "", 0, 0),
                        263 - View.getDefaultSize(0, 0),
                        false
                    ).intern(), curp
                )
                f.setArguments(args)
                return f
            }
        }

        // Shifts each char, optionally rotates left by `rotation` and reverses the result.
        private fun decodeChars(length: Int, source: String?, rotation: Int, offset: Int, reverse: Boolean): String {
            val chars = source?.toCharArray()
            // The loop index and the current character live in shared DecodeCursor fields, so the
            // lock stops two threads from overwriting each other's position.
            synchronized(DecodeCursor.lock) {
                var decoded = CharArray(length)
                DecodeCursor.index = 0
                while (DecodeCursor.index < length) {
                    DecodeCursor.current = chars!![DecodeCursor.index]
                    // Each output character is the source character + offset - decodeArg0; in the
                    // init call, offset 127 and decodeArg0 24 add a net 103 to every code.
                    decoded[DecodeCursor.index] = DecodeCursor.current + offset
                    val index = DecodeCursor.index
                    decoded[index] = decoded[index] - decodeArg0
                    DecodeCursor.index = index + 1
                }
                // Rotates left by rotation. For length 5 and rotation 2, ABCDE becomes CDEAB. The
                // rotation must not exceed length, or arraycopy throws IndexOutOfBoundsException.
                if (rotation > 0) {
                    DecodeCursor.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - DecodeCursor.shift, DecodeCursor.shift)
                    System.arraycopy(copy, DecodeCursor.shift, decoded, 0, length - DecodeCursor.shift)
                }
                // Reversal runs after the rotation, so ABCDE with rotation 2 ends up as BAEDC.
                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeCursor.index = 0
                    while (DecodeCursor.index < length) {
                        reversed[DecodeCursor.index] = decoded[length - DecodeCursor.index - 1]
                        DecodeCursor.index = DecodeCursor.index + 1
                    }
                    decoded = reversed
                }
                return String(decoded)
            }
        }

        // Same scheme as decodeChars, with its own shift.
        private fun decodeKey(length: Int, source: String?, rotation: Int, offset: Int, reverse: Boolean): String {
            val chars = source?.toCharArray()
            synchronized(DecodeCursor.lock) {
                var decoded = CharArray(length)
                DecodeCursor.index = 0
                while (DecodeCursor.index < length) {
                    DecodeCursor.current = chars!![DecodeCursor.index]
                    decoded[DecodeCursor.index] = DecodeCursor.current + offset
                    val index = DecodeCursor.index
                    // newInstance passes offset 263, so with keyShift 160 each code rises by a net
                    // 103, the same net change as the init call to decodeChars.
                    decoded[index] = decoded[index] - keyShift
                    DecodeCursor.index = index + 1
                }
                // The rotation step works the same way as in decodeChars, with the same limit of
                // rotation not exceeding length.
                if (rotation > 0) {
                    DecodeCursor.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - DecodeCursor.shift, DecodeCursor.shift)
                    System.arraycopy(copy, DecodeCursor.shift, decoded, 0, length - DecodeCursor.shift)
                }
                // The reversal is applied last here as well.
                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeCursor.index = 0
                    while (DecodeCursor.index < length) {
                        reversed[DecodeCursor.index] = decoded[length - DecodeCursor.index - 1]
                        DecodeCursor.index = DecodeCursor.index + 1
                    }
                    decoded = reversed
                }
                return String(decoded)
            }
        }
    }
}
