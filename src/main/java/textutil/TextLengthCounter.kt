/*
 * Counts the characters a person sees: code points, so a character outside the basic plane
 * (an emoji, for one) counts once, not as its two UTF-16 units.
 */
package textutil

object TextLengthCounter {
    @JvmStatic
    fun count(text: String?): Int = text?.let { it.codePointCount(0, it.length) } ?: 0
}
