/*
 * Card-number checks shared by the card-binding helpers. isCardBindComplete tells whether enough
 * digits are typed for the card BIN to be known: the card-number watcher only asks for BIN data
 * once the number reaches CardConsts.CARD_BIN_CHECK_LEN, so that length marks the BIN as complete.
 */
package com.didi.payment.creditcard.global.utils

object CheckUtil {

    @JvmStatic
    fun isCardBindComplete(cardNo: String?): Boolean =
        cardNo != null && cardNo.length >= CardConsts.CARD_BIN_CHECK_LEN
}
