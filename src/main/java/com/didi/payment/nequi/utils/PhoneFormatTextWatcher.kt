/*
 * Formats text typed into an EditText as groups of three, four and the rest, separated by spaces,
 * and keeps the cursor near where the user typed. beforeTextChanged records the old length and
 * space count. onTextChanged copies the new text into buffer and sets isChanged only when the
 * length changed. afterTextChanged then rebuilds the spacing and writes it back with setText. That
 * setText runs all three callbacks again while isChanged is still true, so the nested pass clears
 * the flag and only restores the cursor through the else branch.
 */
package com.didi.payment.nequi.utils

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class PhoneFormatTextWatcher(private val editText: EditText?,private val maxLen: Int) : TextWatcher {
    private var buffer: StringBuffer = StringBuffer()
    private var isChanged: Boolean = false
    private var textLength = 0
    private var beforeTextLength = 0
    private var cursorIndex = 0
    private var beforeSpaceCount = 0
    override fun afterTextChanged(s: Editable) {
        if (isChanged) {
            var index = 0
            // Removes every space first so separators are placed from the digits alone; index
            // advances only when nothing was deleted at it.
            while (index < buffer!!.length) {
                if (buffer!!.get(index) == ' ') {
                    buffer!!.delete(index, index + 1)
                } else {
                    ++index
                }
            }
            var insertCount = 0
            // Insert separators at positions 3 and 8 of the spaced text
            run {
                index = 0
                while (index < buffer!!.length) {
                    // The space inserted at 3 shifts later characters, so the check at 8 already
                    // counts it: 3001234567 becomes 300 1234567 and then 300 1234 567.
                    for(j in 1..2){
                        if(j==1){
                            if (index == 3 * j) {
                                buffer!!.insert(index, ' ')
                                ++insertCount
                            }
                        }else{
                            if (index == 4 * j) {
                                buffer!!.insert(index, ' ')
                                ++insertCount
                            }
                        }
                    }
                    ++index
                }
            }
            val text = buffer!!.toString()
            cursorIndex = editText!!.selectionEnd
            // Moves the cursor past spaces added by this pass, so typing the fourth digit after
            // 300 leaves the cursor after that digit, not before the new space.
            if (insertCount > beforeSpaceCount) {
                cursorIndex += insertCount - beforeSpaceCount
            }
            if (cursorIndex > text.length) {
                cursorIndex = text.length
            } else if (cursorIndex < 0) {
                cursorIndex = 0
            }
            // Caps the cursor at maxLen even when the text is longer.
            cursorIndex =cursorIndex.coerceAtMost(maxLen)
            editText.setText(text)
            val charSequence = editText.text
            Selection.setSelection(charSequence, cursorIndex)
            isChanged = false
        } else {
            // Reached for edits that keep the length and for the nested callback from setText; it
            // reapplies the last computed cursor, clamped to the current text.
            var length = 0
            val editable = editText!!.text
            if (editable != null) {
                length = editable.length
            }
            cursorIndex = cursorIndex.coerceAtMost(length)
            cursorIndex = cursorIndex.coerceAtLeast(0)
            Selection.setSelection(editText.text, cursorIndex)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeTextLength = s.length
        if (buffer!!.length > 0) {
            buffer!!.delete(0, buffer!!.length)
        }
        beforeSpaceCount = 0
        for (index in 0 until s.length) {
            if (s[index] == ' ') {
                ++beforeSpaceCount
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textLength = s.length
        buffer!!.append(s.toString())
        // A true isChanged here means this is the nested call from setText, so the flag is cleared
        // to stop a second reformat.
        if (textLength == beforeTextLength || isChanged) {
            isChanged = false
            return
        }
        isChanged = true
    }
}
