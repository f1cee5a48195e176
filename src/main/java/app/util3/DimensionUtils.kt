/*
 * Converts dp to pixels using the system display density, rounded half up.
 */
package app.util3

import android.content.res.Resources

object DimensionUtils {
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
