/*
 * Badge text: empty for zero or negative, "99+" above 99, otherwise the number.
 */
package app.util3

object BadgeFormatter {
    fun formatBadgeCount(count: Int): String {
        return when {
            count <= 0 -> ""
            count > 99 -> "99+"
            else -> count.toString()
        }
    }
}
