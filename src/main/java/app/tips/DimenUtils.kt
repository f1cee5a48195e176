/*
 * Sizes for the home page's tab bar and tab tips: dp converts density-independent pixels to pixels
 * with the system display density (as DimensionUtils does), screenWidth is the display's width in
 * pixels.
 */
package app.tips

import android.content.res.Resources
import app.util3.DimensionUtils

object DimenUtils {

    @JvmStatic
    fun dp(dp: Float): Int = DimensionUtils.dpToPx(dp)

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
