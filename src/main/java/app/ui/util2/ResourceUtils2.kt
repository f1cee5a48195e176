/*
 * Resolves a color resource to its int value through the application context from DateUtils2.host,
 * so callers need no Context.
 */
package app.ui.util2

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import appcontext.DateUtils2

object ResourceUtils2 {

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(DateUtils2.host.getAppContext(), resId)
    }
}
