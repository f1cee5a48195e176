/*
 * Shows a one-time code as a row of boxes that mirror a single OTPChildEditText, which holds the
 * real text. Constructors create the edit text first, then read styled attributes, which build the
 * boxes and attach input filters and a text watcher. Every text change flows from the edit text
 * through the watcher: the listener is told, each box receives its character, and the box at the
 * cursor position is highlighted. The companion object holds a shared character table and a
 * string-rebuilding routine that keeps its loop counter in DecodeState under that object's lock.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.telrofen.welcome_sdk.R
import SharedState.DecodeState
import java.nio.charset.Charset
import java.util.regex.Pattern

public class OtpTextView : FrameLayout {
    /**
     * Assigned in every constructor before attributes are read, because setupBoxes attaches
     * filters and the watcher to it.
     */
    private var editText: OTPChildEditText
    private var otpLength: Int = 0
    /**
     * One ItemView per code position, in display order; filled in by setupBoxes.
     */
    private var boxViews: MutableList<ItemView>? = null
    private var otpListener: OtpListener? = null

    companion object {
        /**
         * Character table that decrypt slices by offset and length; shared by all instances.
         */
        private var encodedChars = CharArray(0)

        init {
            initEncodedChars()
            decrypt(true, intArrayOf(), "").intern()
        }

        private fun initEncodedChars() {
            encodedChars = CharArray(0)
        }

        private fun createDigitFilter(): InputFilter {
            // Adapts filterDigits to the InputFilter interface so it can sit first in the edit
            // text's filter chain.
            return InputFilter { source, start, end, dest, dstart, dend ->
                filterDigits(
                    source, start, end, dest, dstart, dend
                )
            }
        }

        // Rejects the whole input as soon as one character does not match the allowed pattern.
        private fun filterDigits(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // Returning null keeps the change as typed, while returning "" drops the whole
            // inserted span, not just the offending character.
            for (i in start until end) {
                val c = source[i]
                // The pattern is rebuilt for each character, and each character is matched as a
                // one-character string.
                val p = Pattern.compile(decrypt(true, intArrayOf(), "").intern())
                if (!p.matcher(c.toString()).matches()) {
                    return ""
                }
            }
            return null
        }

        // Rebuilds a string from the shared character table: optional key mixing, rotation, reversal and shift.
        private fun decrypt(reverse: Boolean, params: IntArray, key: String?): String {
            val keyBytes = key?.toByteArray(Charset.forName(""))
            // The whole rebuild runs under DecodeState.lock because DecodeState.position is the
            // shared loop counter for every step below.
            return synchronized(DecodeState.lock) {
                // params is read as offset, length, shift, rotation, so callers must supply at
                // least four values.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)

                if (keyBytes != null) {
                    val mixed = CharArray(length)
                    DecodeState.position = 0
                    var previous = '\u0000'
                    while (DecodeState.position < length) {
                        val index = DecodeState.position
                        // A key byte equal to 1 adds one after doubling. For example, 'a' (97)
                        // with previous 0 and key byte 1 gives 195; the next character then
                        // subtracts 195.
                        if (keyBytes[index].toInt() == 1) {
                            mixed[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            mixed[index] = ((chars[index].code shl 1) - previous.code).toChar()
                        }
                        previous = mixed[index]
                        DecodeState.position = index + 1
                    }
                    chars = mixed
                }

                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // Rotates left by rotation: for "abcde" with rotation 2, split is 3 and the
                    // result is "cdeab".
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }

                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeState.position = 0
                    while (DecodeState.position < length) {
                        val index = DecodeState.position
                        reversed[index] = chars[length - index - 1]
                        DecodeState.position = index + 1
                    }
                    chars = reversed
                }

                if (shift > 0) {
                    DecodeState.position = 0
                    while (DecodeState.position < length) {
                        val index = DecodeState.position
                        // Subtracts the shift from every character code, so a shift of 1 turns "b"
                        // into "a".
                        chars[index] = (chars[index].code - params[2]).toChar()
                        DecodeState.position = index + 1
                    }
                }

                String(chars)
            }
        }
    }

    constructor(context: Context) : super(context) {
        editText = OTPChildEditText(getContext())
        readStyledAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        editText = OTPChildEditText(getContext())
        readStyledAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        editText = OTPChildEditText(getContext())
        readStyledAttributes(attrs)
    }

    private fun readStyledAttributes(attrs: AttributeSet?) {
        val obtainStyledAttrs = getContext()
            .obtainStyledAttributes(attrs, R.styleable.onboard_sdk_OtpTextView)
        applyAttributes(obtainStyledAttrs, attrs)
        // The TypedArray is recycled only after applyAttributes has read every value it needs.
        obtainStyledAttrs.recycle()
    }

    private fun applyAttributes(obtainStyledAttrs: TypedArray, attrs: AttributeSet?) {
        // Defaults to four boxes when the length attribute is absent.
        otpLength = obtainStyledAttrs.getInt(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_length, 4
        )
        setupBoxes(obtainStyledAttrs, attrs)
    }

    private fun setupBoxes(obtainStyledAttrs: TypedArray, attrs: AttributeSet?) {
        boxViews = ArrayList<ItemView>()

        // A zero or negative length is rejected before any view is added.
        if (otpLength <= 0) {
            throw IllegalStateException(decrypt(true, intArrayOf(), null).intern())
        }

        val defaultOtpText: String? = obtainStyledAttrs.getString(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp)
        val boxWidth: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_width, DimensionUtils.dpToPx(getContext(), 48)
        ).toInt()
        val boxHeight: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_height, DimensionUtils.dpToPx(getContext(), 48)
        ).toInt()
        val boxMargin: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin, DimensionUtils.dpToPx(getContext(), -1)
        ).toInt()

        val boxMarginLeft: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_left, DimensionUtils.dpToPx(getContext(), 4)
        ).toInt()

        val boxMarginRight: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_right, DimensionUtils.dpToPx(getContext(), 4)
        ).toInt()

        val boxMarginTop: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_top, DimensionUtils.dpToPx(getContext(), 4)
        ).toInt()

        val boxMarginBottom: Int = obtainStyledAttrs.getDimension(
            R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_bottom, DimensionUtils.dpToPx(
                getContext(),
                4
            )
        ).toInt()

        val layoutParams = LinearLayout.LayoutParams(boxWidth, boxHeight)
        // The uniform margin is applied only when it resolves to a positive pixel value; otherwise
        // the four per-side values, each defaulting to 4dp, are used.
        if (boxMargin > 0) {
            layoutParams.setMargins(boxMargin, boxMargin, boxMargin, boxMargin)
        } else {
            layoutParams.setMargins(boxMarginLeft, boxMarginTop, boxMarginRight, boxMarginBottom)
        }

        val editTextLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        editTextLayoutParams.gravity = Gravity.CENTER
        val digitFilter = createDigitFilter()
        // Filter order matters: characters are checked against the pattern first, then length is
        // capped at otpLength, then letters are upper-cased.
        editText.setFilters(
            arrayOf<InputFilter>(
                digitFilter, InputFilter.LengthFilter(otpLength), InputFilter.AllCaps()
            )
        )

        addTextWatcher(editText)
        addView(editText, editTextLayoutParams)

        val linearLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val linearLayout = LinearLayout(getContext())
        // Added after the edit text, so in this FrameLayout the box row is drawn on top of it.
        addView(linearLayout, linearLayoutParams)

        for (i in 0 until otpLength) {
            val itemView = ItemView(getContext(), attrs)
            itemView.setViewState(0)
            // The same layoutParams instance is passed for every box, so all boxes share one size
            // and margin object.
            linearLayout.addView(itemView, i, layoutParams)
            if (boxViews != null) {
                boxViews!!.add(itemView)
            }
        }

        if (defaultOtpText != null) {
            // This is the String overload, which sets the edit text; the watcher then fills the
            // boxes from that text.
            setOTP(defaultOtpText)
        } else {
            setOTP("")
        }
    }

    private fun addTextWatcher(editText: OTPChildEditText) {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (otpListener != null) {
                    otpListener!!.onInteraction()
                    // The LengthFilter caps input at otpLength, so reaching that length means the
                    // code is complete.
                    if (s.length == otpLength) {
                        otpListener!!.onOTPComplete(s.toString())
                    }
                }
                // s is a CharSequence, so this calls the box-filling overload rather than the one
                // that sets the edit text.
                setOTP(s)
                highlightBox(s.length)
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        }
        editText.addTextChangedListener(textWatcher)
    }

    fun setOTP(otp: CharSequence) {
        if (boxViews != null) {
            // Positions past the end of otp are cleared, so shortening the text empties trailing
            // boxes.
            for (i in boxViews!!.indices) {
                if (i < otp.length) {
                    boxViews!![i].setText(otp[i].toString())
                } else {
                    boxViews!![i].setText("")
                }
            }
        }
    }

    private fun highlightBox(param1: Int) {
        val views = boxViews
        if (views != null) {
            val size = views.size
            for (i in 0 until size) {
                // Marks the box where the next character will go. With four boxes and two
                // characters typed, box 2 gets state 1.
                if (i == param1) {
                    views[i].setViewState(1)
                } else {
                    views[i].setViewState(0)
                }
            }
            // When every box is filled, no index equals the length, so the last box is highlighted
            // instead; for four of four characters, box 3 gets state 1.
            if (param1 == views.size) {
                views[views.size - 1].setViewState(1)
            }
        }
    }

    fun getCameraFacing(): String {
        // Returns the text currently held by the edit text.
        return editText.getText().toString()
    }

    fun getOtpListener(): OtpListener? {
        return otpListener
    }

    fun setOTP(otp: String) {
        // Setting the edit text triggers the watcher, which updates the boxes, the highlight and
        // the listener.
        editText.setText(otp)
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun setOnTouchListener(l: View.OnTouchListener) {
        super.setOnTouchListener(l)
        // The same listener is set on both this frame and the edit text, so it receives touches
        // that land on either view.
        editText.setOnTouchListener(l)
    }

    fun setOtpListener(otpListener: OtpListener?) {
        this@OtpTextView.otpListener = otpListener
    }

    fun values() {
        // Clearing the text fires the watcher, which empties every box and highlights the first
        // one.
        editText.getText()?.clear()
    }

}
