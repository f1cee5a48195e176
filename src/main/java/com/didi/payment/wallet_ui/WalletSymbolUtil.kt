/*
 * Provides the decimal and group separators for wallet amounts. A non-empty value from the app's
 * distance formatter wins. Otherwise the device locale decides: Brazilian Portuguese uses "," for
 * decimals and "." for grouping, and any other locale uses the reverse.
 */
package com.didi.payment.wallet_ui

import android.os.Build
import android.os.LocaleList
import elvish.AppConfig
import java.util.Locale

class WalletSymbolUtil {
    companion object {

        const val DEFAULT_GROUP_SYMBOL = ","
        const val DEFAULT_DECIMAL_SYMBOL = "."

        private fun getDecimalSymbolBaseOnLocale(): String {
            return if (isBrazilianPortuguese()) {
                ","
            } else {
                "."
            }
        }

        private fun getGroupSymbolBaseOnLocale(): String {
            return if (isBrazilianPortuguese()) {
                "."
            } else {
                ","
            }
        }

        fun getWalletDecimalSymbol(): String {
            // Any exception while reading the formatter falls back to the locale rule instead of
            // propagating.
            return try {
                AppConfig.DistanceFormatterHolder.getInstance().decimalSymbol.takeIf { it.isNotEmpty() }
                        ?: getDecimalSymbolBaseOnLocale()
            } catch (e: Exception) {
                getDecimalSymbolBaseOnLocale()
            }
        }

        fun getWalletGroupSymbol(): String {
            return try {
                AppConfig.DistanceFormatterHolder.getInstance().groupSymbol.takeIf { it.isNotEmpty() }
                        ?: getGroupSymbolBaseOnLocale()
            } catch (e: Exception) {
                getGroupSymbolBaseOnLocale()
            }
        }

        fun isBrazilianPortuguese(): Boolean {
            // From API N onward the first entry of the default LocaleList is used; older versions
            // use Locale.getDefault.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault().get(0)
            } else {
                Locale.getDefault()
            }
            // Both language and country are lowercased before matching, so only pt with BR counts
            // as Brazilian Portuguese.
            return locale?.language?.lowercase() == "pt"
                    && locale.country.lowercase() == "br"
        }
    }
}
