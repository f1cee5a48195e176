/*
 * Density conversions of the cashier UI: a dp value to whole pixels on the given context's
 * display, rounded to the nearest pixel (half away from zero, so negative offsets mirror positive
 * ones).
 */
package cashier.ui

import android.content.Context
import kotlin.math.roundToInt

object DensityUtil {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)
}
