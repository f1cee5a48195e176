/*
 * Text checks: hasText is true for a string holding at least one non-blank character; isValid
 * (the name the wallet home uses for a clipboard text worth keeping) is the same check.
 */
package textutil

object TextChecks {
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = hasText(text)
}
