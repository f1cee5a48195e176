/*
 * Reformats phone number text while the user types. After each edit it feeds the non-separator
 * characters through a libphonenumber formatter and puts the result back into the Editable. When
 * an edit types or deletes a separator, formatting stops until an edit leaves exactly one
 * character. isReplacing makes the callbacks return early while the watcher changes the text
 * itself.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

class PhoneNumberTextWatcher(
        context: Context,
        zoneId: String? = Locale.getDefault().country
) : TextWatcher {

    /**
     * When true, the first character is left out of formatting and replacement starts at index 1.
     */
    private var hasLeadingPlus = false
    private var isReplacing = false
    /**
     * Set by resetFormatter; stops formatting until the text is one character long.
     */
    private var skipNextEdit = false

    private val phoneNumberUtil: PhoneNumberUtil
    private val asYouTypeFormatter: AsYouTypeFormatter

    init {
        // A null zoneId throws IllegalArgumentException here.
        val countryCode = requireNotNull(zoneId)
        phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        asYouTypeFormatter = phoneNumberUtil.s(countryCode)
    }

    override fun beforeTextChanged(mutableCharSequence: CharSequence, start: Int, count: Int, after: Int) {
        if (isReplacing || skipNextEdit) return
        // count > 0 means characters are being removed, so this catches a deleted separator.
        if (count > 0 && mutableCharSequence.hasSeparatorInRange(start, count))
            resetFormatter()
    }

    override fun onTextChanged(mutableCharSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (isReplacing || skipNextEdit) return
        /*
         * A separator typed by the user turns formatting off
         */
        if (count > 0 && mutableCharSequence.hasSeparatorInRange(start, count)) {
            resetFormatter()
        }
    }

    @Synchronized
    override fun afterTextChanged(editable: Editable) {
        if (skipNextEdit) {
            // For example, deleting down to "5" clears the flag, so the next edit is formatted
            // again.
            skipNextEdit = editable.length != 1
            return
        }

        if (isReplacing) return

        val formatted = formatAtCursor(editable, Selection.getSelectionEnd(editable))
        if (formatted != null) {
            val cursor = asYouTypeFormatter.m()
            // The replacement starts after the leading plus so that it keeps the plus.
            val delta = if (hasLeadingPlus) 1 else 0
            isReplacing = true
            editable.replace(delta, editable.length, formatted, 0, formatted.length)
            // The cursor from m() is applied only if the Editable now holds exactly the formatted
            // string.
            if (formatted == editable.toString()) {
                Selection.setSelection(editable, cursor)
            }
            isReplacing = false
        }
    }

    private fun formatAtCursor(sequence: CharSequence, cursor: Int): String? {
        val mutableCharSequence = if (hasLeadingPlus) sequence.subSequence(1, sequence.length) else sequence
        val len = mutableCharSequence.length

        // The zero char marks that no digit has been seen yet.
        var lastNonSeparator = 0.toChar()
        var hasCursor = false
        var formatted: String? = null

        asYouTypeFormatter.h()

        for (i in 0 until len) {
            val charAt = mutableCharSequence[i]
            if (PhoneNumberUtils.isNonSeparator(charAt)) {
                // Each digit is fed one step late, so the cursor flag can attach to it. For "123"
                // with the cursor at 2, '2' goes through p and the others go through o.
                if (lastNonSeparator != 0.toChar()) {
                    formatted = formatDigit(lastNonSeparator, hasCursor)
                    hasCursor = false
                }
                lastNonSeparator = charAt
            }
            if (i == cursor - 1) {
                hasCursor = true
            }
        }
        if (lastNonSeparator != 0.toChar()) {
            formatted = formatDigit(lastNonSeparator, hasCursor)
        }
        // Stays null when there are no non-separator characters, so afterTextChanged leaves the
        // text unchanged.
        return formatted
    }

    private fun formatDigit(nextChar: Char, rememberPosition: Boolean): String {
        if (rememberPosition) {
            return asYouTypeFormatter.p(nextChar)
        } else {
            return asYouTypeFormatter.o(nextChar)
        }
    }

    private fun resetFormatter() {
        skipNextEdit = true
        asYouTypeFormatter.h()
    }

    // True if any character in the range is a separator rather than a dialable character
    private fun CharSequence.hasSeparatorInRange(
            start: Int,
            rangeLength: Int
    ): Boolean {
        // This checks indices start through start + rangeLength - 1.
        for (i in start until start + rangeLength) {
            if (!PhoneNumberUtils.isNonSeparator(this[i])) {
                return true
            }
        }
        return false
    }
}
