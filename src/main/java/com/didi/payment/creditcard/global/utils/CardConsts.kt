/*
 * Holds card-number length limits, the bind-card version strings and a scene name; only the bin
 * check length can change at runtime.
 */
package com.didi.payment.creditcard.global.utils

object CardConsts {
    @JvmField
    var CARD_BIN_CHECK_LEN = DEFAULT_CARD_BIN_CHECK_LEN

    // bank card checked num
    const val DEFAULT_CARD_BIN_CHECK_LEN = 8

    // bank card min invalid length
    const val CARD_NUM_MIN_INVALID_LEN = 12

    // bank card max valid length
    const val CARD_NUM_MAX_VALID_LEN = 19
    const val ZIPCODE_LEN = 5
    const val E_SCENE_ADD_CARD = "scene_add_card_v2"
    /**
     * Restores the mutable bin check length to 8 after callers change it.
     */
    @JvmStatic
    fun resetCardBinCheckLen() {
        CARD_BIN_CHECK_LEN = DEFAULT_CARD_BIN_CHECK_LEN
    }

    // bank card v1
    const val V1 = "1.0"

    // bank card v2
    const val V2 = "2.0"

}
