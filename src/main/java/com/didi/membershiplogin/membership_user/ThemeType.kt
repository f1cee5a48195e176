/*
 * Lists the theme variants. brazil() groups three of them, and mainColor picks one of two accent
 * colors depending on that group.
 */
package com.didi.membershiplogin.membership_user

import android.graphics.Color

enum class ThemeType {
    THEME_99,
    THEME_GLOBAL,
    THEME_LATOUR, // latour
    THEME_99_DRIVER,
    THEME_GLOBAL_DRIVER,
    THEME_GLOBAL_SODA,
    THEME_GLOBAL_SODA_RIDER,
    THEME_CASHLOAN;

    fun brazil(): Boolean {
        return this == THEME_99 || this == THEME_LATOUR || this == THEME_99_DRIVER
    }

    /**
     * The hex string is parsed on every call.
     */
    fun mainColor(): Int {
        return if (brazil()) {
            Color.parseColor("#FF5F14")
        } else {
            Color.parseColor("#3355FF")
        }
    }


}
