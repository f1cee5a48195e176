/*
 * Picks the cashier activity style that matches the membership theme from Membership.getTheme()
 * and applies it in one of two ways: by wrapping a Context in a ContextThemeWrapper, or by calling
 * setTheme on an Activity. Both paths use the same private lookup, so a given theme always
 * resolves to the same style.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.membershiplogin.membership_user.ThemeType

object CashierThemeHelper {
    @JvmStatic
    fun wrapWithTheme(context: Context): Context {
        return ContextThemeWrapper(context, getThemeResId())
    }

    private fun getThemeResId(): Int {
        // The when is used as an expression with no else branch, so it has to cover every
        // ThemeType value; a new ThemeType without a style here will not compile.
        return when (Membership.theme) {
            ThemeType.THEME_99 -> R.style.MmbGlobalCashierActivityTheme_for_99
            ThemeType.THEME_GLOBAL -> R.style.MmbGlobalCashierActivityTheme_for_global
            ThemeType.THEME_LATOUR -> R.style.MmbGlobalCashierActivityTheme_for_latour
            ThemeType.THEME_GLOBAL_SODA -> R.style.MmbGlobalCashierActivityTheme_for_global_soda
            ThemeType.THEME_99_DRIVER -> R.style.MmbGlobalCashierActivityTheme_for_99_driver
            ThemeType.THEME_GLOBAL_DRIVER -> R.style.MmbGlobalCashierActivityTheme_for_global_driver
            ThemeType.THEME_GLOBAL_SODA_RIDER -> R.style.MmbGlobalCashierActivityTheme_for_global_soda_rider
            ThemeType.THEME_CASHLOAN -> R.style.MmbGlobalCashierActivityTheme_for_cash_loan
        }
    }

    /**
     * Android applies setTheme only to views inflated after the call, so this has to run before
     * the activity sets its content view.
     */
    fun applyTheme(activity: Activity) {
        activity.setTheme(getThemeResId())
    }
}
