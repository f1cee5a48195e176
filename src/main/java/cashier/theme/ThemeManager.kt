/*
 * Holds the current cashier theme globally and wraps a context in the style resource that matches
 * it. Views inflated with the wrapped context then use that theme.
 */
package cashier.theme

import android.content.Context
import android.view.ContextThemeWrapper
import com.didi.global.fintech.cashier.lib.ui.R
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum

object ThemeManager {
    @JvmStatic
    var theme: ThemeEnum = ThemeEnum.THEME_99
    @JvmStatic
    fun wrapContext(context: Context): Context {
        return ContextThemeWrapper(context, getThemeStyleRes())
    }

    @JvmStatic
    private fun getThemeStyleRes(): Int {
        return when (theme) {
            ThemeEnum.THEME_GLOBAL -> R.style.GlobalCashierBaseTheme_for_global
            ThemeEnum.THEME_GLOBAL_DRIVER -> R.style.GlobalCashierBaseTheme_for_global_driver
            ThemeEnum.THEME_GLOBAL_SODA -> R.style.GlobalCashierBaseTheme_for_global_soda
            ThemeEnum.THEME_GLOBAL_SODA_RIDER -> R.style.GlobalCashierBaseTheme_for_global_soda_rider
            ThemeEnum.THEME_LATOUR -> R.style.GlobalCashierBaseTheme_for_latour
            ThemeEnum.THEME_99_SODA -> R.style.GlobalCashierBaseTheme_for_99_soda
            ThemeEnum.THEME_99_DRIVER -> R.style.GlobalCashierBaseTheme_for_99_driver
            ThemeEnum.THEME_99_SODA_RIDER -> R.style.GlobalCashierBaseTheme_for_99_soda_rider
            else -> R.style.GlobalCashierBaseTheme_for_99
        }
    }
}
