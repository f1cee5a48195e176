package calsato

/**
 * Text checks that callers reach as SpannableMarkup.isNotBlank / hasText: a value counts only
 * when it is non-null and holds a character other than whitespace; applyMarkup is the markup
 * helper reached the same way.
 */
object SpannableMarkup {
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** SpannableMarkup.kt's CharSequence.applyMarkup, called with the text as first argument. */
    @JvmStatic
    fun applyMarkup(text: CharSequence, color: Int, textSize: Int, bold: Boolean, underline: Boolean) =
        text.applyMarkup(color, textSize, bold, underline)
}
