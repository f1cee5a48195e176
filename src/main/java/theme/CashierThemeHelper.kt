/*
 * Chooses cashier style resources from the theme type held by the CashierFacade singleton, then
 * applies them either by wrapping a Context in a ContextThemeWrapper or by calling setTheme on an
 * Activity. Every method reads the theme at call time, so a later theme change does not alter
 * contexts that were already wrapped.
 */
package theme

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.theme.ThemeType

object CashierThemeHelper {
    @JvmStatic
    fun withCashierTheme(context: Context): Context {
        return ContextThemeWrapper(context, getThemeResId())
    }

    @JvmStatic
    fun withBrandTheme(context: Context): Context {
        // Only the brazil() check decides here: true picks the 99 soda style and anything else the
        // global soda style, whatever the exact theme type.
        val brandStyle = if (CashierFacade.getInstance().theme.brazil()) {
            R.style.GlobalCashierActivityTheme_for_99_soda
        } else {
            R.style.GlobalCashierActivityTheme_for_global_soda
        }
        return ContextThemeWrapper(context, brandStyle)
    }

    private fun getThemeResId(): Int {
        val type = CashierFacade.getInstance().theme
        // Any type not listed below, including a new ThemeType value, falls back to the 99 style.
        return when (type) {
            ThemeType.THEME_GLOBAL -> R.style.GlobalCashierActivityTheme_for_global
            ThemeType.THEME_LATOUR -> R.style.GlobalCashierActivityTheme_for_latour
            ThemeType.THEME_99_SODA -> R.style.GlobalCashierActivityTheme_for_99_soda
            ThemeType.THEME_GLOBAL_SODA -> R.style.GlobalCashierActivityTheme_for_global_soda
            ThemeType.THEME_99_DRIVER -> R.style.GlobalCashierActivityTheme_for_99_driver
            ThemeType.THEME_GLOBAL_DRIVER -> R.style.GlobalCashierActivityTheme_for_global_driver
            ThemeType.THEME_99_SODA_RIDER -> R.style.GlobalCashierActivityTheme_for_99_soda_rider
            ThemeType.THEME_GLOBAL_SODA_RIDER -> R.style.GlobalCashierActivityTheme_for_global_soda_rider
            else -> R.style.GlobalCashierActivityTheme_for_99
        }
    }

    fun getTransparentThemeResId(): Int {
        val theme = CashierFacade.getInstance().theme
        // The global() branch and the fallback return the same global transparent style, so only
        // brazil() changes the result.
        return when {
            theme.brazil() -> R.style.GlobalCashierActivityTheme_for_99_transparent
            CashierFacade.getInstance().theme.global() -> R.style.GlobalCashierActivityTheme_for_global_transparent
            else -> R.style.GlobalCashierActivityTheme_for_global_transparent
        }
    }

    fun applyTheme(activity: Activity) {
        // setTheme takes effect only if it runs before the activity inflates its views.
        activity.setTheme(getThemeResId())
    }
}
