/*
 * The look a host app gives the cashier when it starts it. type is the number ThemeEnum.fromType
 * maps to the cashier UI theme; the checks group the 99 (Brazil), Latour and Soda variants.
 */
package com.didi.global.fintech.cashier.user.theme

enum class ThemeType(val type: Int) {
    THEME_99(0),
    THEME_GLOBAL(1),
    THEME_LATOUR(2),
    THEME_99_DRIVER(3),
    THEME_GLOBAL_DRIVER(4),
    THEME_GLOBAL_SODA(5),
    THEME_GLOBAL_SODA_RIDER(6),
    THEME_CASHLOAN(7),
    THEME_99_SODA(8),
    THEME_99_SODA_RIDER(9);

    fun brazil(): Boolean {
        return this == THEME_99 || this == THEME_LATOUR || this == THEME_99_DRIVER ||
            this == THEME_99_SODA || this == THEME_99_SODA_RIDER
    }

    fun global(): Boolean {
        return this == THEME_GLOBAL || this == THEME_GLOBAL_DRIVER || this == THEME_GLOBAL_SODA ||
            this == THEME_GLOBAL_SODA_RIDER
    }

    fun latour(): Boolean {
        return this == THEME_LATOUR
    }

    fun soda(): Boolean {
        return this == THEME_GLOBAL_SODA || this == THEME_GLOBAL_SODA_RIDER || soda99()
    }

    fun soda99(): Boolean {
        return this == THEME_99_SODA || this == THEME_99_SODA_RIDER
    }

    fun sodaRider(): Boolean {
        return this == THEME_GLOBAL_SODA_RIDER || this == THEME_99_SODA_RIDER
    }
}
