/*
 * Maps each terminal to the string id it is known by, and the companion checks classify a raw id
 * string by comparing it with those ids, not with enum names.
 */
package com.didi.payment.base.cons

enum class Terminal(val id: String) {
    /**
     * Brazil
     */
    BR_SODA("300106"),
    BR_DRIVER("5"),
    BR_RIDER("5"),

    MX_RIDER("7"),
    MX_SODA("300103"),
    MX_DRIVER("9"),
    JP_DRIVER("8"),
    AU_DRIVER("10"),

    RU_DRIVER("16"),
    EN_DRIVER("18"),

    ;

    companion object {
        @JvmStatic
        fun isBrazil(id: String): Boolean {
            // BR_DRIVER and BR_RIDER share "5", so an id of "5" counts as Brazilian for either
            // one.
            return id == BR_SODA.id || id == BR_DRIVER.id || id == BR_RIDER.id
        }

        @JvmStatic
        fun isGlobal(id: String): Boolean {
            return id == MX_SODA.id || id == MX_RIDER.id || id == MX_DRIVER.id
        }

        @JvmStatic
        fun isMexico(id: String): Boolean {
            // The JP, AU, RU and EN ids never match here.
            return id == MX_SODA.id || id == MX_DRIVER.id || id == MX_RIDER.id
        }
    }
}
