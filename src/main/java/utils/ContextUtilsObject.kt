/*
 * Small helpers of the cashier pages that need a Context: dp to px, a string resource, a colour
 * from its text ("#RRGGBB") with a fallback.
 */
package utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.StringRes
import app.ui.util.DensityUtils

object ContextUtils {

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = DensityUtils.dpToPx(dp, context)

    @JvmStatic
    fun dpToPxInt(context: Context?, dp: Int): Int = DensityUtils.dpToPxInt(dp, context)

    /** The text of resId; empty when there is no context. */
    @JvmStatic
    fun getStringRes(context: Context?, @StringRes resId: Int): String = context?.getString(resId) ?: ""

    /** The colour the text names; a text Color cannot read gives defaultColor (black if none). */
    @JvmStatic
    fun parseColor(context: Context?, color: String?, defaultColor: String = "#000000"): Int =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.parseColor(defaultColor)
        }
}
