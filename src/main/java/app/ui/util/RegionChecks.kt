/*
 * Compares the session's country code, ignoring case, against fixed two-letter codes.
 */
package app.ui.util

import session.DriverSession

/**
 * Region checks against the current country code.
 */
object RegionChecks {
    /**
     * Reads the session on every call, so the result follows changes to the country code.
     */
    @JvmStatic
    fun isBrazil(): Boolean = DriverSession.getInstance().getCountryCode().equals("BR", ignoreCase = true)

    @JvmStatic
    fun isJapan(): Boolean = DriverSession.getInstance().getCountryCode().equals("JP", ignoreCase = true)
}
