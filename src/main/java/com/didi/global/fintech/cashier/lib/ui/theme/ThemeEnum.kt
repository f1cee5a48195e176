/*
 * The cashier UI themes ThemeManager picks its styles by. fromType maps the number of a
 * ThemeType to its theme; a number without a theme of its own (the cash-loan look) gets THEME_99.
 */
package com.didi.global.fintech.cashier.lib.ui.theme

enum class ThemeEnum(val type: Int) {
    THEME_99(0),
    THEME_GLOBAL(1),
    THEME_LATOUR(2),
    THEME_99_DRIVER(3),
    THEME_GLOBAL_DRIVER(4),
    THEME_GLOBAL_SODA(5),
    THEME_GLOBAL_SODA_RIDER(6),
    THEME_99_SODA(8),
    THEME_99_SODA_RIDER(9);

    fun global(): Boolean {
        return this == THEME_GLOBAL || this == THEME_GLOBAL_DRIVER || this == THEME_GLOBAL_SODA ||
            this == THEME_GLOBAL_SODA_RIDER
    }

    companion object {
        @JvmStatic
        fun fromType(type: Int): ThemeEnum {
            return values().firstOrNull { it.type == type } ?: THEME_99
        }
    }
}
