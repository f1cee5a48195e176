/*
 * Reformats an EditText as money on each edit and keeps the cursor the same number of characters
 * from the end. beforeTextChanged measures that distance, onTextChanged formats the text with
 * WalletElvishUtil.formatAmount, and afterTextChanged writes it back. That setText runs the
 * watcher again, and the nested pass places the cursor and calls afterUnit.
 */
package com.didi.payment.wallet_ui.edit.watch

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class WalletMoneyTextWatcherBr (private val editText: EditText): TextWatcher {
    private var isError: Boolean = false
    private var str = ""

    private var selectionLastIndex = -1

    var afterUnit: ((String) -> Unit)? = null

    override fun afterTextChanged(editable: Editable?) {
        if(isError) {
            selectionLastIndex = -1
            return
        }

        if(str.isNotEmpty() && str != editText.text.toString()) {
            editText.setText(str)
        }

        if(str == editable.toString()) {
            if(selectionLastIndex >= 0 && selectionLastIndex <= str.length) {
                // Typing 5 after the 2 in "12.34" left 3 characters after it, so in "125.34" the
                // cursor goes to 6 - 3 = 3.
                editText.setSelection(str.length - selectionLastIndex)
            } else {
                editText.setSelection(str.length)
            }

            afterUnit?.invoke(str)
            selectionLastIndex = -1
        }

    }

    override fun beforeTextChanged(char: CharSequence?, start: Int, before: Int, after: Int) {
        // The distance is kept until afterTextChanged resets it, so the nested setText pass cannot
        // overwrite it.
        if(selectionLastIndex != -1) {
            return
        }

        selectionLastIndex = if (after == 0 && before > 0) {
            char?.length?.minus(start + before) ?: 0
        } else if (before > 0 && after > 0) {
            char?.length?.minus(start + before) ?: 0
        } else {
            char?.length?.minus(start) ?: 0
        }
    }

    override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
        isError = false
        char?.let { amountStr ->
            try {
                str = WalletElvishUtil.formatAmount(amountStr.toString())
            } catch (e: Exception) {
                isError = true
            }
        }

    }

}
