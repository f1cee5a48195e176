/*
 * Converts dp to whole pixels using the application display density; adding 0.5 before truncating
 * rounds the result, so 10dp at density 2.75 gives 28.
 */
package app.ui.util2

import appcontext.DateUtils2

object DimensionUtils {

    @JvmStatic
    fun dpToPx(value: Float): Int {
        val displayMetrics = DateUtils2.host.getAppContext().resources.displayMetrics
        return (value * displayMetrics.density + 0.5f).toInt()
    }
}
