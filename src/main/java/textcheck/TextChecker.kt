/*
 * Text checks callers reach as TextChecker.isNotBlank (the renamed package of the wallet views):
 * a text counts only when it is non-null and holds a character other than whitespace.
 */
package textcheck

object TextChecker {
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
