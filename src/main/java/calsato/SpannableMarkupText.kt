package calsato

/**
 * Text checks that callers reach as SpannableMarkup.isNotBlank / hasText: a value counts only
 * when it is non-null and holds a character other than whitespace.
 */
object SpannableMarkup {
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
