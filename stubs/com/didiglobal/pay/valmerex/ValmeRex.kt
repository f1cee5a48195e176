/*
 * Stand-in for the ValmeRex pay-security SDK's entry (com.didiglobal.pay.valmerex.ValmeRex, the
 * maker's, not served by any registry): getConfig gives the settings the SDK's own pages use, its
 * theme colour (the SDK's default, no host theme being set here) and the hook the host runs before
 * the SDK routes to a page (none is set here, so nothing runs).
 */
package com.didiglobal.pay.valmerex

object ValmeRex {
    private val config = Config()

    @JvmStatic
    fun getConfig(): Config = config

    class Config {
        /** The SDK's default theme colour (opaque orange). */
        fun getThemeColor(): Int = 0xFFFF7F41.toInt()

        fun beforeRoute() {
        }
    }
}
