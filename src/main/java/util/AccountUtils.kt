/*
 * Turns the braced parts of a server or resource text into HTML in the highlight colour, for
 * Html.fromHtml: "Pay {R$ 10} now" with "#FF8040" gives
 * "Pay <font color="#FF8040">R$ 10</font> now". highlightContent does the same for body text and
 * also keeps its line breaks.
 */
package util

object AccountUtils {

    private val BRACED = Regex("\\{([^{}]*)\\}")

    @JvmStatic
    fun highlight(text: String?, color: String?): String? {
        if (text == null) return null
        return BRACED.replace(text) { "<font color=\"$color\">${it.groupValues[1]}</font>" }
    }

    @JvmStatic
    fun highlightContent(text: String?, color: String?): String? =
        highlight(text, color)?.replace("\n", "<br/>")
}
