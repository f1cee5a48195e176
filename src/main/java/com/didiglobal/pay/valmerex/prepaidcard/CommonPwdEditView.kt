/*
 * The prepaid card's PIN field: digits only, PIN_LENGTH of them, shown masked. The listener hears
 * the first digit, each change and the whole PIN when it is complete. updateUI sets the field's
 * state (STATE_NORMAL, STATE_ERROR); showInputError marks the PIN wrong, clears it and then runs
 * the given action (the caller's message).
 */
package com.didiglobal.pay.valmerex.prepaidcard

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CommonPwdEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var inputListener: PwdInputListener? = null
    private var normalColor = currentTextColor
    var state = STATE_NORMAL
        private set

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val listener = inputListener ?: return
                if (text.isEmpty()) {
                    return
                }
                if (state == STATE_ERROR) {
                    updateUI(STATE_NORMAL)
                }
                if (text.length == 1) {
                    listener.onInputStart()
                }
                listener.onInputChange()
                if (text.length == PIN_LENGTH) {
                    listener.onInputDone(text)
                }
            }
        })
    }

    fun setInputListener(listener: PwdInputListener?) {
        inputListener = listener
    }

    fun updateUI(state: Int) {
        this.state = state
        setTextColor(if (state == STATE_ERROR) Color.parseColor("#FF4060") else normalColor)
    }

    fun showInputError(afterError: () -> Unit) {
        updateUI(STATE_ERROR)
        text?.clear()
        post { afterError() }
    }

    companion object {
        const val PIN_LENGTH = 4
        const val STATE_NORMAL = 0
        const val STATE_ERROR = 1
    }
}
