/*
 * Input for a one-time verification code (six digits by default): an EditText that accepts digits
 * only, at most maxCount of them, and offers no long-press text menu so the code is typed or
 * pasted by the keyboard only. Callers watch it with a TextWatcher and submit once it is full.
 */
package com.didi.global.fintech.membership.ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MmbVerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Number of code digits; the input is cut to this length. */
    var maxCount: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        isLongClickable = false
        maxCount = maxCount
    }
}
