/*
 * Matches vendor strings against fixed identifiers by exact, case-sensitive equality; a null
 * vendor always gives false.
 */
package global.didi.pay.threeds.utils

/**
 * 3DS vendor
 */
object ThreeDSVendor {
    private const val CYBS = "cybersource"
    private const val MASTER_CARD = "smartinterface"

    @JvmStatic
    fun isCyberSource(vendor: String): Boolean {
        return CYBS == vendor
    }

    @JvmStatic
    fun isCommon3DS(vendor: String?): Boolean {
        // Same comparison as isMasterCard3DS, so both return the same result for every input.
        return MASTER_CARD == vendor
    }

    @JvmStatic
    fun isMasterCard3DS(vendor: String?): Boolean {
        return MASTER_CARD == vendor
    }
}
