/*
 * Keeps a field's text within maxLength characters (a longer entry or paste is cut back) and, after
 * each change, hands the text and whether it has reached maxLength to the callback. Code, PIN,
 * CPF and CURP inputs use it to submit or enable their button once the entry is complete.
 */
package com.didi.payment.wallet_ui.edit

import android.text.Editable
import android.text.TextWatcher

class LengthLimitTextWatcher(
    private val maxLength: Int,
    private val onChanged: (text: String, isComplete: Boolean) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s ?: return
        if (text.length > maxLength) {
            // The cut triggers this watcher again, which reports the shortened text.
            text.delete(maxLength, text.length)
            return
        }
        onChanged(text.toString(), text.length == maxLength)
    }
}
