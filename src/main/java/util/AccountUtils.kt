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

    /**
     * The time span of a window of fixes: the earliest and the latest time stamp (0, 0 for no
     * fixes). The four-emergency check hands it to the braking detector as the window to judge.
     */
    @JvmStatic
    fun getTimeRange(fixes: List<com.didichuxing.tracklib.model.Location>?): android.util.Pair<Long, Long> {
        if (fixes.isNullOrEmpty()) return android.util.Pair(0L, 0L)
        return android.util.Pair(fixes.minOf { it.timeStamp }, fixes.maxOf { it.timeStamp })
    }
}
