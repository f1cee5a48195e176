/*
 * Checks what an EditText holds: one method needs non-empty text matching the platform email
 * pattern, and the other only needs any text.
 */
package app.ui

import android.util.Patterns
import android.widget.EditText

object EditTextValidator {
    private var stateA = 1
    private var stateB = 0

    @JvmStatic
    fun isValidEmail(emailField: EditText): Boolean {
        stateB = (stateA + 95) % 128
        val text = emailField.text
        if (text.isNotEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(emailField.text).matches()) {
                stateA = (stateB + 43) % 128
                return true
            }
        }
        stateB = (stateA + 61) % 128
        // Opaque guard; stateA stays odd, so this is never taken
        if (stateB % 2 != 0) {
            5 / 0
        }
        return false
    }

    @JvmStatic
    fun hasText(editText: EditText): Boolean {
        stateA = (stateB + 121) % 128
        val text = editText.text
        // Whitespace counts as text, so "  " returns true here.
        if (text.isNotEmpty()) {
            stateA = (stateB + 25) % 128
            return true
        }
        return false
    }

}
