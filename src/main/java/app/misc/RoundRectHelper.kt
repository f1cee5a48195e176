/*
 * Reads the Apollo toggle "gd_r_rect_op_ab" once per process. When it is on, rounded
 * GradientDrawables on API 24 and up are repainted with two stops of the same color.
 */
package app.misc

import android.graphics.drawable.GradientDrawable
import android.os.Build
import com.didichuxing.apollo.sdk.ApolloClient

object RoundRectHelper {

    /**
     * Null means the toggle has not been read yet, and after the first read the value is never
     * refreshed.
     */
    private var cachedEnabled: Boolean? = null

    private fun isEnabledByAb(): Boolean {
        if (cachedEnabled == null) {
            val apollo = ApolloClient.getToggle("gd_r_rect_op_ab")
            cachedEnabled = if (apollo.isEnabled()) {
                // Parsed as (param ?: 0) == 1, so a missing "t" parameter counts as disabled.
                apollo.getExperiment().getParam<Int>("t", 0) ?: 0 == 1
            } else {
                false
            }
        }
        return cachedEnabled ?: false
    }

    private fun isEnabled(): Boolean {
        return isEnabledByAb()
    }

    @JvmStatic
    fun applyColors(drawable: GradientDrawable, color: Int): Boolean {
        if (!isEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
        // Only drawables with per-corner radii, no single color and an existing colors array are
        // changed; the version check guards getColors, which needs API N.
        if (drawable.cornerRadii != null && drawable.color == null && drawable.colors != null) {
            log(color, "argb")
            // Two equal stops give a solid fill, and returning true tells the caller the drawable
            // was handled.
            drawable.colors = intArrayOf(color, color)
            return true
        }
        return false
    }

    private fun log(message: Any?, methodName: String) {
    }
}
