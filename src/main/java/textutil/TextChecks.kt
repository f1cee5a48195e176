/*
 * Text checks: hasText is true for a string holding at least one non-blank character.
 */
package textutil

object TextChecks {
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
